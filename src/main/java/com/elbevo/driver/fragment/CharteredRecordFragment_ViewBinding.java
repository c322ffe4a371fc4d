/*
 * Fills the three view fields of CharteredRecordFragment from the inflated layout and clears them
 * on unbind. ButterKnife.bind creates it, and the fragment stores it as its Unbinder.
 */
package com.elbevo.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CharteredRecordFragment_ViewBinding implements Unbinder {
  private CharteredRecordFragment target;

  @UiThread
  public CharteredRecordFragment_ViewBinding(CharteredRecordFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharteredRecordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this check holds on later calls.
    this.target = null;

    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}

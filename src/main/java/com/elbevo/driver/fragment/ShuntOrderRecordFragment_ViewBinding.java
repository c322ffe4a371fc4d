/*
 * Binds three views of a ShuntOrderRecordFragment from a root view by id and clears them again in
 * unbind. The constructor and unbind pair one to one: unbind drops the target reference, so a
 * second call throws.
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

public class ShuntOrderRecordFragment_ViewBinding implements Unbinder {
  private ShuntOrderRecordFragment target;

  @UiThread
  public ShuntOrderRecordFragment_ViewBinding(ShuntOrderRecordFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here rather than on first use of the field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuntOrderRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind reach the exception above, so each binding is
    // released once.
    this.target = null;

    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects WaterBillListActivity's title, filter label, loading layout, RecyclerView and
 * SwipeRefreshLayout fields to their views and sends back-image clicks to back(). The one-argument
 * constructor looks views up under the window's decor view, so it must follow setContentView.
 * Every lookup throws with the quoted description when an id is missing or has the wrong type.
 * unbind runs once, nulling the fields and removing the listener.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class WaterBillListActivity_ViewBinding implements Unbinder {
  private WaterBillListActivity target;

  /**
   * Kept so that unbind can clear the listener set here.
   */
  private View imgBackView;

  @UiThread
  public WaterBillListActivity_ViewBinding(WaterBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterBillListActivity_ViewBinding(final WaterBillListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt_billType = Utils.findRequiredViewAsType(source, R.id.txt_billType, "field 'txt_billType'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // The listener calls through the final target captured here rather than the field, so unbind
    // removes the listener itself instead of relying on the nulled field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterBillListActivity target = this.target;
    // A repeated unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txt_billType = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

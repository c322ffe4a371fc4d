/*
 * Connects ViolateRegulationsActivity's fields and click handlers to views in its layout and
 * undoes that in unbind. The constructor looks up each required view in source, assigns it to the
 * matching target field, and attaches debouncing click listeners that call showChooseCarDialog and
 * onBack on the target. unbind clears the target fields and listeners and may run only once.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ViolateRegulationsActivity_ViewBinding implements Unbinder {
  private ViolateRegulationsActivity target;

  private View tvChooseCarNumView;
  private View ivBackView;

  @UiThread
  public ViolateRegulationsActivity_ViewBinding(ViolateRegulationsActivity target) {
    // Uses the window's decor view as source, so the views are found only if the layout has
    // already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolateRegulationsActivity_ViewBinding(final ViolateRegulationsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without this view fails when
    // binding rather than later.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_num, "field 'tvChooseCarNumView' and method 'showChooseCarDialog'");
    target.tvChooseCarNumView = Utils.castView(view, R.id.tv_choose_car_num, "field 'tvChooseCarNumView'", TextView.class);
    // Kept here so unbind can still remove the listener after the target field has been cleared.
    tvChooseCarNumView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCarDialog();
      }
    });
    target.tvViolationCountView = Utils.findRequiredViewAsType(source, R.id.tv_violation_count, "field 'tvViolationCountView'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.srf_swipe_refresh, "field 'srlSwipeRefresh'", SwipeRefreshLayout.class);
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingLayout'", LoadingLayout.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolateRegulationsActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCarNumView = null;
    target.tvViolationCountView = null;
    target.rvRecyclerView = null;
    target.srlSwipeRefresh = null;
    target.llLoadingLayout = null;
    target.srlRefreshLayout = null;
    target.txtTitle = null;

    tvChooseCarNumView.setOnClickListener(null);
    tvChooseCarNumView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

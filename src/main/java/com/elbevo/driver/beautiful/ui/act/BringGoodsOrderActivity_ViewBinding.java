/*
 * Binds BringGoodsOrderActivity's title, loading layout, list and refresh layout to a layout tree,
 * and wires the back control with a debounced listener. The constructor fills the activity's
 * fields. `unbind`, allowed only once, nulls those fields and detaches the back listener through
 * this binding's own reference to that view.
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

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class BringGoodsOrderActivity_ViewBinding implements Unbinder {
  private BringGoodsOrderActivity target;

  /**
   * Back view, held only here because the activity keeps no field for it.
   */
  private View view2131231017;

  @UiThread
  public BringGoodsOrderActivity_ViewBinding(BringGoodsOrderActivity target) {
    // Looks views up under the window's decor view, so it must be created after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BringGoodsOrderActivity_ViewBinding(final BringGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitleView'", TextView.class);
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingLayout'", LoadingLayout.class);
    // A missing or differently typed view throws here. The quoted field name appears in that
    // exception's message.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131231017 = view;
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
    BringGoodsOrderActivity target = this.target;
    // Calling `unbind` twice throws, since `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleView = null;
    target.llLoadingLayout = null;
    target.rvRecyclerView = null;
    target.srlRefreshLayout = null;

    // Removing the listener drops the captured activity reference, so the view no longer keeps the
    // activity reachable.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

/*
 * Binds PaymentAcitvity's title, loading layout, list and right-hand title button into its fields,
 * and forwards clicks on the back image to back through a debounced listener. Only the back view
 * is held here because it is the only view given a listener; the activity sets payRight's listener
 * itself. unbind nulls the four fields, detaches that one listener and throws if it is called
 * twice.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class PaymentAcitvity_ViewBinding implements Unbinder {
  private PaymentAcitvity target;

  private View view2131231017;

  @UiThread
  public PaymentAcitvity_ViewBinding(PaymentAcitvity target) {
    // The views are looked up from the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAcitvity_ViewBinding(final PaymentAcitvity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.payRight = Utils.findRequiredViewAsType(source, R.id.pay_right, "field 'payRight'", TextView.class);
    // The lookup fails if the layout has no img_back view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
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
    PaymentAcitvity target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.payRight = null;

    // Detaching the listener drops the anonymous class that references the activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

/*
 * Binds RefundTicketsActivity's title, its two edit fields and its loading layout to the layout's
 * views. Clicks on the back image and on the confirm text are routed to back() and confirmRefund()
 * through debouncing listeners. unbind() may run only once; it nulls the fields, detaches both
 * listeners and drops the reference to the activity.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class RefundTicketsActivity_ViewBinding implements Unbinder {
  private RefundTicketsActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View view2131231017;

  private View view2131231560;

  @UiThread
  public RefundTicketsActivity_ViewBinding(RefundTicketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTicketsActivity_ViewBinding(final RefundTicketsActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtContentDetail = Utils.findRequiredViewAsType(source, R.id.edt_content_detail, "field 'edtContentDetail'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm_refund, "method 'confirmRefund'");
    view2131231560 = view;
    // Debouncing means a rapid double tap on confirm reaches confirmRefund only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketsActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edtPrice = null;
    target.edtContentDetail = null;
    target.loadingLayout = null;

    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
  }
}

/*
 * Connects PayActivity to its layout through ButterKnife: the constructor looks up six views by id
 * into the activity's fields, then attaches debounced click listeners that forward to back,
 * clickWxpay, clickAlipay and payNow. Each clickable view is kept in a field of its own so that
 * unbind can detach its listener later. The constructor must run before unbind, and unbind may run
 * only once; it clears both the activity's fields and the views held here.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131231017;

  private View view2131231192;

  private View view2131231129;

  private View view2131231695;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The one-argument form searches the whole window from its decor view, so it finds the views
    // only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails instead of returning null when the id is absent or the view has
    // another type, and the quoted text names the field in that failure.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.rdbWxpay = Utils.findRequiredViewAsType(source, R.id.rdb_wxpay, "field 'rdbWxpay'", RadioButton.class);
    target.rdbAlipay = Utils.findRequiredViewAsType(source, R.id.rdb_alipay, "field 'rdbAlipay'", RadioButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_wxpay, "method 'clickWxpay'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_alipay, "method 'clickAlipay'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay_now, "method 'payNow'");
    view2131231695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSeatNumber = null;
    target.txtMoney = null;
    target.rdbWxpay = null;
    target.rdbAlipay = null;
    target.loadingLayout = null;

    // Listeners are removed so these views no longer keep references to the anonymous classes that
    // point at the activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231695.setOnClickListener(null);
    view2131231695 = null;
  }
}

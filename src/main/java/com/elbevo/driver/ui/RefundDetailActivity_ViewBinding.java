/*
 * Connects RefundDetailActivity's annotated fields and back handler to the views in its layout,
 * and later releases them. The constructor looks up each view by id and assigns it to the
 * activity's field, failing if a view is missing or of the wrong type. The back image gets a
 * debouncing click listener that calls back(). unbind() reverses all of this once, nulling every
 * field and removing the listener.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as already cleared.
   */
  private RefundDetailActivity target;

  /**
   * The back image, kept so that unbind can detach its listener.
   */
  private View view2131231017;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class; the quoted text names the field in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtApplyTime = Utils.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'txtApplyTime'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
    target.txtRealityPay = Utils.findRequiredViewAsType(source, R.id.txt_reality_pay, "field 'txtRealityPay'", TextView.class);
    target.txtServiceCharge = Utils.findRequiredViewAsType(source, R.id.txt_service_charge, "field 'txtServiceCharge'", TextView.class);
    target.txtRealityRefund = Utils.findRequiredViewAsType(source, R.id.txt_reality_refund, "field 'txtRealityRefund'", TextView.class);
    target.txtApplyCommitTime = Utils.findRequiredViewAsType(source, R.id.txt_apply_commit_time, "field 'txtApplyCommitTime'", TextView.class);
    target.txtSecondLine = Utils.findRequiredViewAsType(source, R.id.txt_second_line, "field 'txtSecondLine'", TextView.class);
    target.txtThirdNumber = Utils.findRequiredViewAsType(source, R.id.txt_third_number, "field 'txtThirdNumber'", TextView.class);
    target.txtRefundSecceedTime = Utils.findRequiredViewAsType(source, R.id.txt_refund_secceed_time, "field 'txtRefundSecceedTime'", TextView.class);
    target.txtFourthNumber = Utils.findRequiredViewAsType(source, R.id.txt_fourth_number, "field 'txtFourthNumber'", TextView.class);
    target.txtChangeServiceCharge = Utils.findRequiredViewAsType(source, R.id.txt_change_service_charge, "field 'txtChangeServiceCharge'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txtRefundType = Utils.findRequiredViewAsType(source, R.id.txt_refund_type, "field 'txtRefundType'", TextView.class);
    target.txtRefundStatus = Utils.findRequiredViewAsType(source, R.id.txt_refund_status, "field 'txtRefundStatus'", TextView.class);
    target.txtThirdLine = Utils.findRequiredViewAsType(source, R.id.txt_third_line, "field 'txtThirdLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a double tap calls back() only once.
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
    RefundDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtApplyTime = null;
    target.txtOrderNo = null;
    target.txtRealityPay = null;
    target.txtServiceCharge = null;
    target.txtRealityRefund = null;
    target.txtApplyCommitTime = null;
    target.txtSecondLine = null;
    target.txtThirdNumber = null;
    target.txtRefundSecceedTime = null;
    target.txtFourthNumber = null;
    target.txtChangeServiceCharge = null;
    target.loadingLayout = null;
    target.txtRefundType = null;
    target.txtRefundStatus = null;
    target.txtThirdLine = null;

    // Detach the listener so the view no longer holds the activity through the anonymous class.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

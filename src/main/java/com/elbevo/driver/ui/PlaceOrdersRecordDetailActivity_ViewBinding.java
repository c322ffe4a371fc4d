/*
 * Connects PlaceOrdersRecordDetailActivity's bound fields and click methods to the views in its
 * layout. The one-argument constructor looks views up under the window's decor view; the
 * two-argument one fills each field by id and installs click listeners that call refund() and
 * back(). unbind undoes all of this and may be called only once, because it clears target and a
 * second call throws.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.utils.timer.Anticlockwise;

public class PlaceOrdersRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PlaceOrdersRecordDetailActivity target;

  /**
   * The refund and back views are kept so unbind can detach their listeners.
   */
  private View view2131231704;

  private View view2131231017;

  @UiThread
  public PlaceOrdersRecordDetailActivity_ViewBinding(PlaceOrdersRecordDetailActivity target) {
    // setContentView must already have run, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrdersRecordDetailActivity_ViewBinding(final PlaceOrdersRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
    // txt_refund is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.txt_refund, "field 'txtRefund' and method 'refund'");
    target.txtRefund = Utils.castView(view, R.id.txt_refund, "field 'txtRefund'", TextView.class);
    view2131231704 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // does not run refund() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtClasses = Utils.findRequiredViewAsType(source, R.id.txt_classes, "field 'txtClasses'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtStartPlace = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
    target.txtEndPlace = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.txtSeatPrice = Utils.findRequiredViewAsType(source, R.id.txt_seat_price, "field 'txtSeatPrice'", TextView.class);
    target.txtStartPremium = Utils.findRequiredViewAsType(source, R.id.txt_start_premium, "field 'txtStartPremium'", TextView.class);
    target.txtEndPremium = Utils.findRequiredViewAsType(source, R.id.txt_end_premium, "field 'txtEndPremium'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.llyoutCountDown = Utils.findRequiredViewAsType(source, R.id.llyout_count_down, "field 'llyoutCountDown'", LinearLayout.class);
    target.acwCount = Utils.findRequiredViewAsType(source, R.id.acw_count_down, "field 'acwCount'", Anticlockwise.class);
    // img_back has no field; only its click is bound, to back().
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
    PlaceOrdersRecordDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.txtTitle = null;
    target.loadingLayout = null;
    target.imgSuccess = null;
    target.txtOrderStatus = null;
    target.txtRefund = null;
    target.txtName = null;
    target.txtPhoneNumber = null;
    target.txtSeatNumber = null;
    target.txtClasses = null;
    target.txtStartTime = null;
    target.txtStartPlace = null;
    target.txtEndPlace = null;
    target.txtOrderNo = null;
    target.txtOrderTime = null;
    target.txtSeatPrice = null;
    target.txtStartPremium = null;
    target.txtEndPremium = null;
    target.txtTotalPrice = null;
    target.txtPayType = null;
    target.llyoutCountDown = null;
    target.acwCount = null;

    // The listeners are detached so the views stop referring to the activity through them.
    view2131231704.setOnClickListener(null);
    view2131231704 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

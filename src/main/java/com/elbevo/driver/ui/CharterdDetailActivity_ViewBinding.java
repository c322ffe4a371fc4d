/*
 * Connects CharterdDetailActivity's annotated view fields to views under its window's decor view
 * and makes the back image call back(). unbind nulls every field, removes the listener and refuses
 * a second call. btnService and btnStartService are only found here; their click listeners are set
 * in the activity's initView.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CharterdDetailActivity_ViewBinding implements Unbinder {
  private CharterdDetailActivity target;

  /**
   * Kept so unbind can detach the back-image listener.
   */
  private View view2131231017;

  @UiThread
  public CharterdDetailActivity_ViewBinding(CharterdDetailActivity target) {
    // The single-argument form searches the whole window, so every bound id must exist somewhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharterdDetailActivity_ViewBinding(final CharterdDetailActivity target, View source) {
    // Target is stored first; unbind uses it being null to detect a repeated call.
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or has a different view type, and the quoted
    // field name appears in the error text.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_service_type = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txt_service_type'", TextView.class);
    target.txt_start_place = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txt_start_place'", TextView.class);
    target.txt_end_place = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txt_end_place'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_phone_number = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txt_phone_number'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    target.txt_driver_name = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txt_driver_name'", TextView.class);
    target.txt_driver_car = Utils.findRequiredViewAsType(source, R.id.txt_driver_car, "field 'txt_driver_car'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    // Found as Buttons, so the layout must declare these ids as Button or a subclass.
    target.btnStartService = Utils.findRequiredViewAsType(source, R.id.btnStartService, "field 'btnStartService'", Button.class);
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btnService, "field 'btnService'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    // Debouncing passes the click on to back(), which finishes the activity.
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
    CharterdDetailActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any code that reads them after
    // unbind gets null.
    target.txtTitle = null;
    target.loadingLayout = null;
    target.txt_order_no = null;
    target.txt_service_type = null;
    target.txt_start_place = null;
    target.txt_end_place = null;
    target.txt_time = null;
    target.txt_phone_number = null;
    target.txt_number = null;
    target.txt_totalPrice = null;
    target.txt_driver_name = null;
    target.txt_driver_car = null;
    target.txt_status = null;
    target.btnStartService = null;
    target.btnService = null;

    // Removing the listener drops the anonymous class's reference to the activity; the stored view
    // is then released too.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

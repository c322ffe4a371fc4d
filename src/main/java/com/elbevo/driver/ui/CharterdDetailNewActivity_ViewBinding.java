/*
 * Connects CharterdDetailNewActivity's view fields to views under a root view, and sends
 * back-arrow taps to its back method. The constructor finds each id and checks its type; unbind
 * nulls the fields and drops the listener, and may run only once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CharterdDetailNewActivity_ViewBinding implements Unbinder
{
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private CharterdDetailNewActivity target;

  /**
   * Kept only so unbind can clear its listener; the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public CharterdDetailNewActivity_ViewBinding(CharterdDetailNewActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharterdDetailNewActivity_ViewBinding(final CharterdDetailNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_service_type = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txt_service_type'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_place = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txt_place'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_driver_name = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txt_driver_name'", TextView.class);
    target.txt_driver_car = Utils.findRequiredViewAsType(source, R.id.txt_driver_car, "field 'txt_driver_car'", TextView.class);
    target.txt_none = Utils.findRequiredViewAsType(source, R.id.txt_none, "field 'txt_none'", TextView.class);
    target.imgcall = Utils.findRequiredViewAsType(source, R.id.imgcall, "field 'imgcall'", ImageView.class);
    target.btnInputService = Utils.findRequiredViewAsType(source, R.id.btnInputService, "field 'btnInputService'", Button.class);
    target.btnStartService = Utils.findRequiredViewAsType(source, R.id.btnStartService, "field 'btnStartService'", Button.class);
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btnService, "field 'btnService'", Button.class);
    target.recycler_person = Utils.findRequiredViewAsType(source, R.id.recycler_person, "field 'recycler_person'", RecyclerView.class);
    // img_back is looked up without a cast, because only its click is needed.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls back() once.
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
    CharterdDetailNewActivity target = this.target;
    // A second unbind throws instead of silently clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.txt_order_no = null;
    target.txt_service_type = null;
    target.txt_status = null;
    target.txt_place = null;
    target.txt_number = null;
    target.txt_totalPrice = null;
    target.txt_time = null;
    target.txt_driver_name = null;
    target.txt_driver_car = null;
    target.txt_none = null;
    target.imgcall = null;
    target.btnInputService = null;
    target.btnStartService = null;
    target.btnService = null;
    target.recycler_person = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}

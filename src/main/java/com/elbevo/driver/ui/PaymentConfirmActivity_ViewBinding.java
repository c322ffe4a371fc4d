/*
 * Looks up PaymentConfirmActivity's title, loading layout, pay button and five detail text views
 * by id into its fields, and sends clicks on the back image to back through a debounced listener.
 * The pay button and the loading layout get their listeners in the activity's initView, so only
 * the back view is held here. unbind nulls all eight fields and detaches the back listener; a
 * second call throws because target is already null.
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

public class PaymentConfirmActivity_ViewBinding implements Unbinder {
  private PaymentConfirmActivity target;

  private View view2131231017;

  @UiThread
  public PaymentConfirmActivity_ViewBinding(PaymentConfirmActivity target) {
    // The search starts at the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentConfirmActivity_ViewBinding(final PaymentConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // Every lookup fails at bind time if the id is missing or the view is not of the stated type,
    // so the layout must contain all eight views.
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", Button.class);
    target.txt_plateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plateNumber, "field 'txt_plateNumber'", TextView.class);
    target.txt_vehicleType = Utils.findRequiredViewAsType(source, R.id.txt_vehicleType, "field 'txt_vehicleType'", TextView.class);
    target.txt_bodyColor = Utils.findRequiredViewAsType(source, R.id.txt_bodyColor, "field 'txt_bodyColor'", TextView.class);
    target.txt_lessee = Utils.findRequiredViewAsType(source, R.id.txt_lessee, "field 'txt_lessee'", TextView.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    // Only img_back gets a listener here; the back method must remain callable from this package.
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
    PaymentConfirmActivity target = this.target;
    // Guards against clearing twice: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.btnDown = null;
    target.txt_plateNumber = null;
    target.txt_vehicleType = null;
    target.txt_bodyColor = null;
    target.txt_lessee = null;
    target.txt_totalPrice = null;

    // Removing the listener releases the anonymous class that holds the activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

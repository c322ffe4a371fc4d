/*
 * Connects UpdateAddressPayActivity to its inflated layout: the txt_title view is put into the
 * txtTitle field, and clicks on img_back are routed to back() through a debouncing listener.
 * unbind reverses this by clearing the field, detaching the listener and dropping the stored views
 * so the activity can be released.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UpdateAddressPayActivity_ViewBinding implements Unbinder {
  private UpdateAddressPayActivity target;

  private View viewImgBack;

  @UiThread
  public UpdateAddressPayActivity_ViewBinding(UpdateAddressPayActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressPayActivity_ViewBinding(final UpdateAddressPayActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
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
    UpdateAddressPayActivity target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

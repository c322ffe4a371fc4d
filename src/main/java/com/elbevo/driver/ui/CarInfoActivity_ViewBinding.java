/*
 * Connects CarInfoActivity's annotated view fields to the views found under its window's decor
 * view and makes the back image call back(). unbind undoes all of this and can run only once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back image.
   */
  private View view2131231017;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has a different type; the quoted name
    // appears in that message.
    target.cbxSwitck = Utils.findRequiredViewAsType(source, R.id.cbx_switch, "field 'cbxSwitck'", CheckBox.class);
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", RecyclerView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    // The debouncing listener passes a click on to back() and does nothing more.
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
    CarInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxSwitck = null;
    target.myRecycler = null;
    target.txtServiceType = null;
    target.txtTitle = null;
    target.loadingLayout = null;

    // Removing the listener drops the reference the anonymous class holds to the activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

/*
 * Binds WaterBillActivity's title, ViewPager and TabLayout to the views with matching ids and
 * sends back-image clicks to back(). The decor-view constructor needs the content view to be set
 * already, and every lookup throws if its id is missing or has another type. unbind may run only
 * once; it clears the fields and the listener.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class WaterBillActivity_ViewBinding implements Unbinder {
  private WaterBillActivity target;

  /**
   * Held so that unbind can remove its click listener.
   */
  private View imgBackView;

  @UiThread
  public WaterBillActivity_ViewBinding(WaterBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterBillActivity_ViewBinding(final WaterBillActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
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
    WaterBillActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Binds the record screen's title, pager and tab views into an AirServiceRecordActivity and routes
 * the back image to its back method through a debounced listener. The single-argument constructor
 * searches from the window's decor view, and a missing id or wrong view type throws during
 * construction. unbind clears the three activity fields and detaches the back listener. A second
 * call throws because target is already null.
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

public class AirServiceRecordActivity_ViewBinding implements Unbinder {
  private AirServiceRecordActivity target;

  private View backView;

  @UiThread
  public AirServiceRecordActivity_ViewBinding(AirServiceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirServiceRecordActivity_ViewBinding(final AirServiceRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    // Only the back image gets a listener, and because it has no field on the activity it is
    // remembered in backView for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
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
    AirServiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

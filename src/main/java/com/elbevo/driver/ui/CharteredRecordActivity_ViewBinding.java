/*
 * Binds the record screen's title, pager and tab strip into the activity's fields and routes taps
 * on the back image to back through a debounced listener. unbind clears those fields, removes the
 * listener and drops the target, so calling it twice throws IllegalStateException.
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

public class CharteredRecordActivity_ViewBinding implements Unbinder {
  private CharteredRecordActivity target;

  private View imgBackView;

  @UiThread
  public CharteredRecordActivity_ViewBinding(CharteredRecordActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredRecordActivity_ViewBinding(final CharteredRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another view type; the quoted text names the
    // field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    // Bound only for its click; the view is kept in imgBackView so unbind can detach the listener.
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
    CharteredRecordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

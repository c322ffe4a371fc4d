/*
 * Binds IntercityClassesRecordActivity's title, tab layout and view pager, and wires img_back to
 * back(). The constructors resolve each id under a root view and store the typed view straight
 * into the activity. unbind clears the target, nulls those three fields and detaches the back
 * listener. A second call throws, so the binding supports one bind/unbind cycle.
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

public class IntercityClassesRecordActivity_ViewBinding implements Unbinder {
  private IntercityClassesRecordActivity target;

  /**
   * Retained only so unbind can strip the back listener, because the activity has no field for
   * that view.
   */
  private View imgBackView;

  @UiThread
  public IntercityClassesRecordActivity_ViewBinding(IntercityClassesRecordActivity target) {
    // Uses the decor view as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntercityClassesRecordActivity_ViewBinding(final IntercityClassesRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The pager is looked up before the tab layout; the lookups are independent, so their order
    // does not matter.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    // Untyped lookup, because img_back is only a click target.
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
    IntercityClassesRecordActivity target = this.target;
    // With target already null the bindings were cleared, so repeating the cleanup is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Detaching the listener drops the capture of target held by the anonymous
    // DebouncingOnClickListener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

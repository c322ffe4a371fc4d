/*
 * Binds the title view of RefundTicketsSucceedActivity and attaches debouncing click listeners.
 * These forward the back image, the detail link and the back-to-work link to back(), watchDetail()
 * and backToWork(). Each clickable view is kept in its own field so unbind() can detach it;
 * unbind() works once and throws on any later call.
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

public class RefundTicketsSucceedActivity_ViewBinding implements Unbinder {
  private RefundTicketsSucceedActivity target;

  private View view2131231017;

  private View view2131231755;

  private View view2131231532;

  @UiThread
  public RefundTicketsSucceedActivity_ViewBinding(RefundTicketsSucceedActivity target) {
    // Searches for views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTicketsSucceedActivity_ViewBinding(final RefundTicketsSucceedActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the title view is absent or is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_watch_detail, "method 'watchDetail'");
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_back_to_work, "method 'backToWork'");
    view2131231532 = view;
    // Debouncing means a rapid double tap starts the work screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToWork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketsSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // The listeners are removed as well as the references cleared, so the views stop holding the
    // activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
  }
}

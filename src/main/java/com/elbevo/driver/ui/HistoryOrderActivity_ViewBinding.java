/*
 * Connects HistoryOrderActivity's annotated fields and its back() handler to real views under
 * ButterKnife's Unbinder contract. The constructors look up each id and store the typed view
 * straight into the activity's fields. unbind reverses this exactly once: it clears the target
 * reference, nulls each field and detaches the back listener.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  /**
   * Kept only so unbind can remove the listener from the back view, because no activity field
   * holds that view.
   */
  private View imgBackView;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    // Searches from the window's decor view, so every view placed by setContentView is reachable.
    // Run before setContentView, the required lookups would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails loudly when an id is absent or the view is not of the stated
    // class, so a layout change that drops or retypes a view shows up at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layout_classes = Utils.findRequiredViewAsType(source, R.id.layout_classes, "field 'layout_classes'", RelativeLayout.class);
    target.layout_classorder = Utils.findRequiredViewAsType(source, R.id.layout_classorder, "field 'layout_classorder'", RelativeLayout.class);
    target.layout_shuntorder = Utils.findRequiredViewAsType(source, R.id.layout_shuntorder, "field 'layout_shuntorder'", RelativeLayout.class);
    target.layout_carorder = Utils.findRequiredViewAsType(source, R.id.layout_carorder, "field 'layout_carorder'", RelativeLayout.class);
    target.layout_muangorder = Utils.findRequiredViewAsType(source, R.id.layout_muangorder, "field 'layout_muangorder'", RelativeLayout.class);
    target.layout_airorder = Utils.findRequiredViewAsType(source, R.id.layout_airorder, "field 'layout_airorder'", RelativeLayout.class);
    // img_back only gets a click handler, so the untyped lookup is enough and the activity
    // receives no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a quick double tap calls back() a single time.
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
    HistoryOrderActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently repeating the work on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layout_classes = null;
    target.layout_classorder = null;
    target.layout_shuntorder = null;
    target.layout_carorder = null;
    target.layout_muangorder = null;
    target.layout_airorder = null;

    // Removing the listener releases the anonymous listener, which captured target, from the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

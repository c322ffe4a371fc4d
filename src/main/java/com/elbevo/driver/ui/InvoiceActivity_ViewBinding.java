/*
 * Binds InvoiceActivity's title and its three menu rows, and wires img_back to back(). Each
 * constructor lookup fails if an id is absent or the view has the wrong class, so layout
 * mismatches surface at bind time. unbind clears the target, nulls the four fields and detaches
 * the back listener. A second call throws.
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

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Held only so unbind can clear the back listener, since the activity stores no field for that
   * view.
   */
  private View imgBackView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Looks up from the decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.invoice_apply = Utils.findRequiredViewAsType(source, R.id.invoice_apply, "field 'invoice_apply'", RelativeLayout.class);
    target.invoice_record = Utils.findRequiredViewAsType(source, R.id.invoice_record, "field 'invoice_record'", RelativeLayout.class);
    target.invoice_apply_city = Utils.findRequiredViewAsType(source, R.id.invoice_apply_city, "field 'invoice_apply_city'", RelativeLayout.class);
    // Untyped lookup, because img_back is needed only as a click target, never as a field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // DebouncingOnClickListener suppresses a rapid repeat tap, so back() runs once per burst.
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
    InvoiceActivity target = this.target;
    // A null target means unbind already ran, and the cleanup is refused rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.invoice_apply = null;
    target.invoice_record = null;
    target.invoice_apply_city = null;

    // Clearing the listener releases the anonymous listener that captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Connects a MuangPriceConfirmActivity to its layout. The constructor looks up each required view
 * under a root view, stores it in the activity's fields and wires the back arrow to the activity's
 * back(). unbind() later releases all of it. The binding holds the target and the back-arrow view
 * between those two calls, so unbind() only works after a successful construction, and only once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class MuangPriceConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the binding as already
   * released.
   */
  private MuangPriceConfirmActivity target;

  /**
   * Kept only so that unbind() can detach the click listener it attached.
   */
  private View imgBackView;

  @UiThread
  public MuangPriceConfirmActivity_ViewBinding(MuangPriceConfirmActivity target) {
    // With no explicit root, the whole window is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangPriceConfirmActivity_ViewBinding(final MuangPriceConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message. Binding fails at once instead of leaving a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_initiatePrice = Utils.findRequiredViewAsType(source, R.id.txt_initiatePrice, "field 'txt_initiatePrice'", TextView.class);
    target.txt_actualDistance = Utils.findRequiredViewAsType(source, R.id.txt_actualDistance, "field 'txt_actualDistance'", TextView.class);
    target.txt_waitingTime = Utils.findRequiredViewAsType(source, R.id.txt_waitingTime, "field 'txt_waitingTime'", TextView.class);
    target.txt_deadheadKilometres = Utils.findRequiredViewAsType(source, R.id.txt_deadheadKilometres, "field 'txt_deadheadKilometres'", TextView.class);
    target.txt_romoteKilometres = Utils.findRequiredViewAsType(source, R.id.txt_romoteKilometres, "field 'txt_romoteKilometres'", TextView.class);
    // Other price and note are bound as EditText here, so the layout must use editable views for
    // these ids.
    target.txt_otherPrice = Utils.findRequiredViewAsType(source, R.id.txt_otherPrice, "field 'txt_otherPrice'", EditText.class);
    target.txt_note = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", EditText.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    target.txt_tm = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'txt_tm'", TextView.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // Clicks are debounced, so a rapid second tap does not call back() twice.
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
    MuangPriceConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a second unbind() hit the check above and
    // throw.
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.txt_order_no = null;
    target.txt_initiatePrice = null;
    target.txt_actualDistance = null;
    target.txt_waitingTime = null;
    target.txt_deadheadKilometres = null;
    target.txt_romoteKilometres = null;
    target.txt_otherPrice = null;
    target.txt_note = null;
    target.txt_totalPrice = null;
    target.txt_tm = null;
    target.btnDown = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

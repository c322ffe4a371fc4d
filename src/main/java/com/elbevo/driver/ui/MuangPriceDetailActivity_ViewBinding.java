/*
 * Connects a MuangPriceDetailActivity to its layout. The constructor finds each required view,
 * assigns it to the activity's fields and routes back-arrow clicks to back(). unbind() reverses
 * this. The target and the back-arrow view are the state kept between these calls, so unbind()
 * must follow a successful construction and may run only once.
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

public class MuangPriceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null means the bindings are already cleared.
   */
  private MuangPriceDetailActivity target;

  /**
   * Held so that unbind() can remove the listener it set.
   */
  private View imgBackView;

  @UiThread
  public MuangPriceDetailActivity_ViewBinding(MuangPriceDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangPriceDetailActivity_ViewBinding(final MuangPriceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, naming the field, so no field is
    // left null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_initiatePrice = Utils.findRequiredViewAsType(source, R.id.txt_initiatePrice, "field 'txt_initiatePrice'", TextView.class);
    target.txt_actualDistance = Utils.findRequiredViewAsType(source, R.id.txt_actualDistance, "field 'txt_actualDistance'", TextView.class);
    target.txt_waitingTime = Utils.findRequiredViewAsType(source, R.id.txt_waitingTime, "field 'txt_waitingTime'", TextView.class);
    target.txt_deadheadKilometres = Utils.findRequiredViewAsType(source, R.id.txt_deadheadKilometres, "field 'txt_deadheadKilometres'", TextView.class);
    target.txt_romoteKilometres = Utils.findRequiredViewAsType(source, R.id.txt_romoteKilometres, "field 'txt_romoteKilometres'", TextView.class);
    // Other price is bound as a plain TextView here, while the note stays an EditText. The layout
    // must match these types.
    target.txt_otherPrice = Utils.findRequiredViewAsType(source, R.id.txt_otherPrice, "field 'txt_otherPrice'", TextView.class);
    target.txt_note = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", EditText.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    target.txt_tm = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'txt_tm'", TextView.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps, so back() runs once per tap burst.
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
    MuangPriceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind() throw at the check above.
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

    // Removing the listener releases the anonymous class's hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

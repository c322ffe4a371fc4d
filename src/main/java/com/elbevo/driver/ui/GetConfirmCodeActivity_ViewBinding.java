/*
 * Fills GetConfirmCodeActivity's seven view fields from its layout and clears them on unbind. No
 * click listeners are attached here; that activity sets its own in initListener.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class GetConfirmCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private GetConfirmCodeActivity target;

  @UiThread
  public GetConfirmCodeActivity_ViewBinding(GetConfirmCodeActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetConfirmCodeActivity_ViewBinding(GetConfirmCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the requested
    // class, naming the field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtNextStep = Utils.findRequiredViewAsType(source, R.id.txt_next_step, "field 'txtNextStep'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_confirm_code, "field 'edtCode'", EditText.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", TextView.class);
    target.llyoutGetCodeAgain = Utils.findRequiredViewAsType(source, R.id.llyout_get_code_again, "field 'llyoutGetCodeAgain'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetConfirmCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views keep whatever listeners the activity
    // attached itself.
    target.imgBack = null;
    target.txtNextStep = null;
    target.txtPhoneNumber = null;
    target.edtCode = null;
    target.txtCountDown = null;
    target.llyoutGetCodeAgain = null;
    target.loadingLayout = null;
  }
}

/*
 * Binds the identity screen's views into the activity's fields and wires the document-type text
 * and the back image to identityChoice and back through debounced click listeners. unbind reverses
 * this: it clears the fields, detaches both listeners and drops the target, so a second call
 * throws IllegalStateException. The two view references kept as fields exist only so that unbind
 * can remove their listeners.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CharteredAddIdentityInfoActivity_ViewBinding implements Unbinder {
  private CharteredAddIdentityInfoActivity target;

  private View txtIdentityChoiceView;
  private View imgBackView;

  @UiThread
  public CharteredAddIdentityInfoActivity_ViewBinding(CharteredAddIdentityInfoActivity target) {
    // The decor view is the search root, so every id must be found somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredAddIdentityInfoActivity_ViewBinding(final CharteredAddIdentityInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_name, "field 'edtName'", EditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_number, "field 'edtIdNumber'", EditText.class);
    target.txtIdcardScan = Utils.findRequiredViewAsType(source, R.id.txt_add_idcard_info_scan, "field 'txtIdcardScan'", TextView.class);
    target.txtConfirmInfo = Utils.findRequiredViewAsType(source, R.id.txt_comfirm_info, "field 'txtConfirmInfo'", TextView.class);
    // txt_identity_choice is both a field and a click target, so it is found once, cast separately
    // and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
    target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
    txtIdentityChoiceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityChoice();
      }
    });
    target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.edt_add_idcard_info_phone = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_phone, "field 'edt_add_idcard_info_phone'", EditText.class);
    // img_back is bound only for its click, so no field is assigned; the view is kept so unbind
    // can detach the listener.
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
    CharteredAddIdentityInfoActivity target = this.target;
    // Clearing target first makes any second unbind fail fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edtName = null;
    target.edtIdNumber = null;
    target.txtIdcardScan = null;
    target.txtConfirmInfo = null;
    target.txtIdentityChoice = null;
    target.cbxChildren = null;
    target.loadingLayout = null;
    target.layout_phone = null;
    target.edt_add_idcard_info_phone = null;

    txtIdentityChoiceView.setOnClickListener(null);
    txtIdentityChoiceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

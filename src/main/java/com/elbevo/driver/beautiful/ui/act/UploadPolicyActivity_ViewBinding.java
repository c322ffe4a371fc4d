/*
 * Binds the policy upload screen's three frame and image pairs and its save button onto an
 * UploadPolicyActivity, on top of the base upload binding, and undoes that on unbind. The
 * constructor lets the base binding run first. It then looks up each view in the source view and
 * gives each image and the save button a debouncing click listener that calls a method on the
 * target. Every clicked view is also kept in a field of this class so that unbind can detach its
 * listener. Unbind may run only once: it clears the target's fields and listeners before the base
 * class clears its own.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadPolicyActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadPolicyActivity target;

  private View ivPolicy1Click;
  private View ivPolicy2Click;
  private View ivPolicy3Click;
  private View btnSaveClick;

  @UiThread
  public UploadPolicyActivity_ViewBinding(UploadPolicyActivity target) {
    // The window's decor view is used as the root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPolicyActivity_ViewBinding(final UploadPolicyActivity target, View source) {
    // The base binding runs first, so the views it binds are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.flPolicyView1 = Utils.findRequiredViewAsType(source, R.id.fl_policy_1, "field 'flPolicyView1'", FrameLayout.class);
    // The description string names the field and the handler method in the error raised when the
    // id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.iv_policy_1, "field 'ivPolicyView1' and method 'openCamera'");
    target.ivPolicyView1 = Utils.castView(view, R.id.iv_policy_1, "field 'ivPolicyView1'", ImageView.class);
    // The view is kept here because unbind needs it to remove the listener after the target's
    // field has been cleared.
    ivPolicy1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    target.flPolicyView2 = Utils.findRequiredViewAsType(source, R.id.fl_policy_2, "field 'flPolicyView2'", FrameLayout.class);
    // The local variable is reused for each lookup, so each clicked view has to be saved to its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.iv_policy_2, "field 'ivPolicyView2' and method 'onCamera_'");
    target.ivPolicyView2 = Utils.castView(view, R.id.iv_policy_2, "field 'ivPolicyView2'", ImageView.class);
    ivPolicy2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera_();
      }
    });
    target.flPolicyView3 = Utils.findRequiredViewAsType(source, R.id.fl_policy_3, "field 'flPolicyView3'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_policy_3, "field 'ivPolicyView3' and method 'onCamera__'");
    target.ivPolicyView3 = Utils.castView(view, R.id.iv_policy_3, "field 'ivPolicyView3'", ImageView.class);
    ivPolicy3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    UploadPolicyActivity target = this.target;
    // A second call finds target null and throws, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPolicyView1 = null;
    target.ivPolicyView1 = null;
    target.flPolicyView2 = null;
    target.ivPolicyView2 = null;
    target.flPolicyView3 = null;
    target.ivPolicyView3 = null;

    ivPolicy1Click.setOnClickListener(null);
    ivPolicy1Click = null;
    ivPolicy2Click.setOnClickListener(null);
    ivPolicy2Click = null;
    ivPolicy3Click.setOnClickListener(null);
    ivPolicy3Click = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}

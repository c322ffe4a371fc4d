/*
 * Binds the ID-card upload screen's two frame containers and two image views onto the activity,
 * and routes clicks on the two images and the save button to openCamera, openCamera_ and onSave.
 * The base binding runs first, and unbind undoes this work and may be called only once.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadIdCardActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadIdCardActivity target;

  private View clickViewZ;
  private View clickViewF;
  private View clickViewSave;

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    // The window's decor view is the lookup root, so every id used below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdCardActivity_ViewBinding(final UploadIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flIdCardViewZ = Utils.findRequiredViewAsType(source, R.id.fl_id_card_z, "field 'flIdCardViewZ'", FrameLayout.class);
    target.flIdCardViewF = Utils.findRequiredViewAsType(source, R.id.fl_id_card_f, "field 'flIdCardViewF'", FrameLayout.class);
    View view;
    // One lookup feeds both the field and the click target; findRequiredView throws when the id is
    // absent instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_id_card_z, "field 'ivIdCardViewZ' and method 'openCamera'");
    target.ivIdCardViewZ = Utils.castView(view, R.id.iv_id_card_z, "field 'ivIdCardViewZ'", ImageView.class);
    clickViewZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_f, "field 'ivIdCardViewF' and method 'openCamera_'");
    target.ivIdCardViewF = Utils.castView(view, R.id.iv_id_card_f, "field 'ivIdCardViewF'", ImageView.class);
    clickViewF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera_();
      }
    });
    // This class sets no field for the save button; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    clickViewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // Clearing target first makes a second call fail here instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flIdCardViewZ = null;
    target.flIdCardViewF = null;
    target.ivIdCardViewZ = null;
    target.ivIdCardViewF = null;

    clickViewZ.setOnClickListener(null);
    clickViewZ = null;
    clickViewF.setOnClickListener(null);
    clickViewF = null;
    clickViewSave.setOnClickListener(null);
    clickViewSave = null;

    // The base class's bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}

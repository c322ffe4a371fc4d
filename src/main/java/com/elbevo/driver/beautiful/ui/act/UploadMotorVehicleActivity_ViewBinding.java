/*
 * Binds the motor-vehicle upload screen's two frame containers and two image views onto the
 * activity, and routes clicks on the Z image, the F image and the save button to openCamera,
 * openCamera_ and onSave. The base binding runs first, and unbind undoes everything and may be
 * called only once.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadMotorVehicleActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadMotorVehicleActivity target;

  private View clickViewZ;
  private View clickViewF;
  private View clickViewSave;

  @UiThread
  public UploadMotorVehicleActivity_ViewBinding(UploadMotorVehicleActivity target) {
    // The window's decor view is the lookup root, so each id below must appear in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMotorVehicleActivity_ViewBinding(final UploadMotorVehicleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.flMotorVehicleViewZ = Utils.findRequiredViewAsType(source, R.id.fl_motor_vehicle_z, "field 'flMotorVehicleViewZ'", FrameLayout.class);
    View view;
    // One lookup serves both the field and its click listener; a missing id throws instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_motor_vehicle_z, "field 'ivMotorVehicleViewZ' and method 'openCamera'");
    target.ivMotorVehicleViewZ = Utils.castView(view, R.id.iv_motor_vehicle_z, "field 'ivMotorVehicleViewZ'", ImageView.class);
    clickViewZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    target.flMotorVehicleViewF = Utils.findRequiredViewAsType(source, R.id.fl_motor_vehicle_f, "field 'flMotorVehicleViewF'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_motor_vehicle_f, "field 'ivMotorVehicleViewF' and method 'openCamera_'");
    target.ivMotorVehicleViewF = Utils.castView(view, R.id.iv_motor_vehicle_f, "field 'ivMotorVehicleViewF'", ImageView.class);
    clickViewF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera_();
      }
    });
    // The save button gets only a listener here; the view is kept so unbind can detach it.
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
    UploadMotorVehicleActivity target = this.target;
    // Nulling target before the clean-up makes any repeated call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMotorVehicleViewZ = null;
    target.ivMotorVehicleViewZ = null;
    target.flMotorVehicleViewF = null;
    target.ivMotorVehicleViewF = null;

    clickViewZ.setOnClickListener(null);
    clickViewZ = null;
    clickViewF.setOnClickListener(null);
    clickViewF = null;
    clickViewSave.setOnClickListener(null);
    clickViewSave = null;

    // The base bindings are cleared only after this class's own fields and listeners.
    super.unbind();
  }
}

/*
 * Wires UploadDrivingLicenseActivity to its layout. It finds the two frames and two images and
 * sends taps on the Z image to openCameraView, on the F image to openCameraView_, and on btn_save
 * to onSave. unbind reverses all of this. The three clicked views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadDrivingLicenseActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadDrivingLicenseActivity target;

  private View view2131231055;

  private View view2131231054;

  private View view2131230801;

  @UiThread
  public UploadDrivingLicenseActivity_ViewBinding(UploadDrivingLicenseActivity target) {
    // Binds against the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDrivingLicenseActivity_ViewBinding(final UploadDrivingLicenseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout, naming the field or method
    // in the message.
    target.flDriverLicenseViewZ = Utils.findRequiredViewAsType(source, R.id.fl_driver_license_z, "field 'flDriverLicenseViewZ'", FrameLayout.class);
    target.flDriverLicenseViewF = Utils.findRequiredViewAsType(source, R.id.fl_driver_license_f, "field 'flDriverLicenseViewF'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_license_z, "field 'ivDriverLicenseViewZ' and method 'openCameraView'");
    target.ivDriverLicenseViewZ = Utils.castView(view, R.id.iv_driver_license_z, "field 'ivDriverLicenseViewZ'", ImageView.class);
    view2131231055 = view;
    // Debouncing listeners collapse a rapid double tap into one call, so one tap sequence opens
    // one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCameraView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_license_f, "field 'ivDriverLicenseViewF' and method 'openCameraView_'");
    target.ivDriverLicenseViewF = Utils.castView(view, R.id.iv_driver_license_f, "field 'ivDriverLicenseViewF'", ImageView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCameraView_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    UploadDrivingLicenseActivity target = this.target;
    // Unbinding twice throws rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDriverLicenseViewZ = null;
    target.flDriverLicenseViewF = null;
    target.ivDriverLicenseViewZ = null;
    target.ivDriverLicenseViewF = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;

    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}

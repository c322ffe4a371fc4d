/*
 * Connects UploadDriverQualActivity to its layout. It finds the qualification frame and image and
 * wires clicks on the image to openCamera and on btn_save to onSave. unbind undoes all of it.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadDriverQualActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadDriverQualActivity target;

  private View view2131231056;

  private View view2131230801;

  @UiThread
  public UploadDriverQualActivity_ViewBinding(UploadDriverQualActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDriverQualActivity_ViewBinding(final UploadDriverQualActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so a layout without
    // these views fails at bind time.
    target.flDriverQualView = Utils.findRequiredViewAsType(source, R.id.fl_driver_qual, "field 'flDriverQualView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_qual, "field 'ivDriverQualView' and method 'openCamera'");
    target.ivDriverQualView = Utils.castView(view, R.id.iv_driver_qual, "field 'ivDriverQualView'", ImageView.class);
    view2131231056 = view;
    // A debouncing listener, so a rapid double tap calls openCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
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
    UploadDriverQualActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDriverQualView = null;
    target.ivDriverQualView = null;

    // Removing the listeners stops the views from referring back to the activity through them.
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;

    super.unbind();
  }
}

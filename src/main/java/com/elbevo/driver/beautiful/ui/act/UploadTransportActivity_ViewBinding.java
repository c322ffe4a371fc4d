/*
 * Binds the transport screen's frame, image and save button onto an UploadTransportActivity, after
 * the base upload binding has run, and undoes that once on unbind. Taps on the image and on save
 * go through debouncing listeners to openCamera and onSave. The clicked views are kept in fields
 * so unbind can detach their listeners before the base binding is released.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadTransportActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
  private UploadTransportActivity target;

  private View ivTransportClick;
  private View btnSaveClick;

  @UiThread
  public UploadTransportActivity_ViewBinding(UploadTransportActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTransportActivity_ViewBinding(final UploadTransportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flTransportView = Utils.findRequiredViewAsType(source, R.id.fl_transport, "field 'flTransportView'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_transport, "field 'ivTransportView' and method 'openCamera'");
    target.ivTransportView = Utils.castView(view, R.id.iv_transport, "field 'ivTransportView'", ImageView.class);
    // Kept so unbind can remove the listener.
    ivTransportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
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
    UploadTransportActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTransportView = null;
    target.ivTransportView = null;

    ivTransportClick.setOnClickListener(null);
    ivTransportClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;

    super.unbind();
  }
}

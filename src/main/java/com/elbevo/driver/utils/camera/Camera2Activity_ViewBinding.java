/*
 * Binds five preview and overlay views of a Camera2Activity to its fields, looking each up by id
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind may run only once after construction.
 */
package com.elbevo.driver.utils.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class Camera2Activity_ViewBinding implements Unbinder {
  private Camera2Activity target;

  @UiThread
  public Camera2Activity_ViewBinding(Camera2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Camera2Activity_ViewBinding(Camera2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // string names the field in that error.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_camera_preview, "field 'mTextureView'", TextureView.class);
    target.ivCameraButton = Utils.findRequiredViewAsType(source, R.id.iv_camera_button, "field 'ivCameraButton'", ImageView.class);
    target.tvCameraHint = Utils.findRequiredViewAsType(source, R.id.tv_camera_hint, "field 'tvCameraHint'", TextView.class);
    // viewDark0 is fetched as a plain View, with no type check.
    target.viewDark0 = Utils.findRequiredView(source, R.id.view_camera_dark0, "field 'viewDark0'");
    target.viewDark1 = Utils.findRequiredViewAsType(source, R.id.view_camera_dark1, "field 'viewDark1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Camera2Activity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.ivCameraButton = null;
    target.tvCameraHint = null;
    target.viewDark0 = null;
    target.viewDark1 = null;
  }
}

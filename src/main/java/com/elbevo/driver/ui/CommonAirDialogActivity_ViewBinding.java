/*
 * Binds CommonAirDialogActivity's loadingLayout field to the view with id loading_layout, and
 * clears it again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches a given root. unbind may run only once: it drops the target first, so
 * a second call throws IllegalStateException.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CommonAirDialogActivity_ViewBinding implements Unbinder {
  private CommonAirDialogActivity target;

  @UiThread
  public CommonAirDialogActivity_ViewBinding(CommonAirDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAirDialogActivity_ViewBinding(CommonAirDialogActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAirDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
  }
}

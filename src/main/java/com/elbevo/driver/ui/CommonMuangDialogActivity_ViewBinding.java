/*
 * Binds CommonMuangDialogActivity's loadingLayout field to the loading_layout view, found in the
 * activity's decor view, and clears it again on unbind.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CommonMuangDialogActivity_ViewBinding implements Unbinder {
  private CommonMuangDialogActivity target;

  @UiThread
  public CommonMuangDialogActivity_ViewBinding(CommonMuangDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMuangDialogActivity_ViewBinding(CommonMuangDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the view is missing or is not a
    // LoadingLayout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMuangDialogActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
  }
}

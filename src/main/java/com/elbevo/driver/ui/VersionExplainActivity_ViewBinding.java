/*
 * Connects VersionExplainActivity to its layout. It fills txtTitle and loadingLayout, routes
 * img_back clicks to back() and txt_check_for_update clicks to update(), both through debouncing
 * listeners. Each required view must exist under the given root. The one-argument constructor uses
 * the activity window's decor view as that root. unbind clears the two fields, removes both
 * listeners and drops the stored views, and it throws if called a second time.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class VersionExplainActivity_ViewBinding implements Unbinder {
  private VersionExplainActivity target;

  private View viewImgBack;

  private View viewCheckForUpdate;

  @UiThread
  public VersionExplainActivity_ViewBinding(VersionExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionExplainActivity_ViewBinding(final VersionExplainActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check_for_update, "method 'update'");
    viewCheckForUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails on the check above before touching the
    // already-released views.
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCheckForUpdate.setOnClickListener(null);
    viewCheckForUpdate = null;
  }
}

/*
 * Binds the activity's title, loading layout, list and refresh layout fields to views found by id
 * under a source view, and routes clicks on img_back to back(). unbind clears those fields and the
 * click listener, and it can run only once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class MuangOrderPoolActivity_ViewBinding implements Unbinder {
  private MuangOrderPoolActivity target;

  private View view7f080129;

  @UiThread
  public MuangOrderPoolActivity_ViewBinding(MuangOrderPoolActivity target) {
    // Given only the activity, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangOrderPoolActivity_ViewBinding(final MuangOrderPoolActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a layout missing one of these ids or holding a
    // different view type fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view7f080129 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MuangOrderPoolActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    view7f080129.setOnClickListener(null);
    view7f080129 = null;
  }
}

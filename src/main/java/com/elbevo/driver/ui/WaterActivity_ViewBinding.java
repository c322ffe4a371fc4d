/*
 * Binds WaterActivity's annotated fields to the views in its layout and sends clicks on the back
 * image to back(); unbind undoes this. The one-argument constructor uses the window's decor view
 * as the root, so it has to run after setContentView. Every lookup is required: a missing id or a
 * wrong view type makes Utils throw with the quoted field or method description instead of leaving
 * the field null.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class WaterActivity_ViewBinding implements Unbinder {
  private WaterActivity target;

  /**
   * Kept so that unbind can detach the click listener attached below.
   */
  private View imgBackView;

  @UiThread
  public WaterActivity_ViewBinding(WaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterActivity_ViewBinding(final WaterActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txt_current = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txt_current'", TextView.class);
    target.txt_history = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txt_history'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.rgRadioGroupView = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgRadioGroupView'", RadioGroup.class);
    target.rbFirstPhaseView = Utils.findRequiredViewAsType(source, R.id.rb_first_phase, "field 'rbFirstPhaseView'", RadioButton.class);
    target.rbTowPhaseView = Utils.findRequiredViewAsType(source, R.id.rb_tow_phase, "field 'rbTowPhaseView'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not the field, so the listener still
        // reaches the activity after unbind has nulled the field.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references once unbinding is done.
    target.txtTitle = null;
    target.txt_current = null;
    target.txt_history = null;
    target.mRecyclerView = null;
    target.loadingLayout = null;
    target.rgRadioGroupView = null;
    target.rbFirstPhaseView = null;
    target.rbTowPhaseView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

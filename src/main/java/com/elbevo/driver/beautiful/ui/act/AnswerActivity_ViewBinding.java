/*
 * Binds AnswerActivity's annotated view fields by resource id from a root view, and routes clicks
 * on the submit button to onSubmit. unbind reverses this: it nulls every bound field, removes the
 * click listener and drops the target. A second call throws.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  /**
   * Holds the submit button so that unbind can detach its click listener later.
   */
  private View view2131230803;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // With no source view given, the window's decor view becomes the root that the ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBackView = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBackView'", ImageView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingView'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmitView' and method 'onSubmit'");
    target.btnSubmitView = Utils.castView(view, R.id.btn_submit, "field 'btnSubmitView'", Button.class);
    view2131230803 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one double tap doesn't call
    // onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mRecyclerView = null;
    target.ivBackView = null;
    target.llLoadingView = null;
    target.btnSubmitView = null;

    // Removing the listener stops a retained button from calling onSubmit on an unbound activity.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}

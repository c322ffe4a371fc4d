/*
 * Binds BaseUploadsActivity's title text, save button and back control to a layout tree, and
 * releases them on `unbind`. The constructor fills the two fields and attaches a debounced
 * listener to the back view. It keeps that view in its own field so `unbind` can detach the
 * listener. Any layout used with this binding must contain all three ids.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class BaseUploadsActivity_ViewBinding implements Unbinder {
  private BaseUploadsActivity target;

  /**
   * Back view, kept here because the activity has no field for it and `unbind` must still clear
   * its listener.
   */
  private View view2131231017;

  @UiThread
  public BaseUploadsActivity_ViewBinding(BaseUploadsActivity target) {
    // Searches the window's decor view, so the content view has to be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUploadsActivity_ViewBinding(final BaseUploadsActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Required even though BaseUploadsActivity has no logic that uses it; a layout without
    // `btn_save` makes this line throw.
    target.btnSaveView = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSaveView'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131231017 = view;
    // The debounced listener ignores rapid repeat taps. It also captures `target`, which keeps the
    // activity reachable from the view until `unbind`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUploadsActivity target = this.target;
    // A second call throws, because the first one has already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnSaveView = null;

    // Listener removal comes last and drops the view's reference to the captured activity.
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

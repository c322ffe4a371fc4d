/*
 * Connects ClassesListActivity's annotated fields and click methods to views found under a given
 * root view, and undoes that on unbind. The constructor looks up each id and casts the view into
 * the activity's field. For txt_date, txt_route and img_back it also keeps the view and attaches a
 * debouncing listener that calls changeDate, changeRoute or back. unbind clears the fields and
 * those listeners, and it can run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class ClassesListActivity_ViewBinding implements Unbinder {
  private ClassesListActivity target;

  private View view2131231564;

  private View view2131231709;

  private View view2131231017;

  @UiThread
  public ClassesListActivity_ViewBinding(ClassesListActivity target) {
    // With only the activity given, the window's decor view is the search root, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassesListActivity_ViewBinding(final ClassesListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // txt_date is both a field and a click target, so it is found once as a plain View, cast into
    // the field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'changeDate'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_route, "field 'txt_route' and method 'changeRoute'");
    target.txt_route = Utils.castView(view, R.id.txt_route, "field 'txt_route'", TextView.class);
    view2131231709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRoute();
      }
    });
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131231017 = view;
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
    ClassesListActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.txt_date = null;
    target.txt_route = null;
    target.srlRefreshLayout = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231709.setOnClickListener(null);
    view2131231709 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

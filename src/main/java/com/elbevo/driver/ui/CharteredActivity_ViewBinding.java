/*
 * Connects CharteredActivity's drawer, navigation, header, loading, refresh and list views to its
 * fields, and routes three image taps to toPersonalCenter, toNewsCenter and switchIdentities.
 * Views that are both fields and click targets are found once, cast, stored and given a debouncing
 * listener. unbind nulls every field and clears the three listeners, and throws if called twice.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class CharteredActivity_ViewBinding implements Unbinder
{
  private CharteredActivity target;

  /**
   * This and the next two views are kept only so unbind can clear their listeners.
   */
  private View iconView;

  private View newsView;

  private View changeIdentitiesView;

  @UiThread
  public CharteredActivity_ViewBinding(CharteredActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredActivity_ViewBinding(final CharteredActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    View view;
    // The view is found untyped first and then cast, so the same instance becomes both the field
    // and the click target; the text names both for the failure message.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    iconView = view;
    // The debouncing listener ignores rapid repeat taps, so toPersonalCenter runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalCenter();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_news, "field 'img_news' and method 'toNewsCenter'");
    target.img_news = Utils.castView(view, R.id.img_news, "field 'img_news'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    changeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // refreshLayout is bound to the id slyout; renaming the id in the layout needs the same change
    // here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharteredActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.imgIcon = null;
    target.txtName = null;
    target.loadingLayout = null;
    target.img_news = null;
    target.navView = null;
    target.img_change_identities = null;
    target.refreshLayout = null;
    target.recycler = null;

    // Each listener is cleared before the view reference is dropped, so no view keeps the activity
    // reachable.
    iconView.setOnClickListener(null);
    iconView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    changeIdentitiesView.setOnClickListener(null);
    changeIdentitiesView = null;
  }
}

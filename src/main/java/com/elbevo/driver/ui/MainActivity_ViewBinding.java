/*
 * Looks up eleven views of MainActivity in a given root view and stores each in the activity's
 * matching field, and unbind() later sets them all back to null. No click handlers are bound here,
 * so unbinding only drops the view references and the stored target, and a second unbind throws.
 * Both constructors must run on the UI thread after the activity's layout is set.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevo.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so it finds the views only once
   * setContentView has placed the layout; any missing id makes the required lookup throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.llyoutIntercity = Utils.findRequiredViewAsType(source, R.id.llyout_intercity, "field 'llyoutIntercity'", LinearLayout.class);
    target.llyoutMuang = Utils.findRequiredViewAsType(source, R.id.llyout_muang, "field 'llyoutMuang'", LinearLayout.class);
    target.llyoutShunt = Utils.findRequiredViewAsType(source, R.id.llyout_shunt, "field 'llyoutShunt'", LinearLayout.class);
    target.llyout_chartered = Utils.findRequiredViewAsType(source, R.id.llyout_chartered, "field 'llyout_chartered'", LinearLayout.class);
    target.llyout_airtransport = Utils.findRequiredViewAsType(source, R.id.llyout_airtransport, "field 'llyout_airtransport'", LinearLayout.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a repeated call sees null
    // and throws IllegalStateException instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.navView = null;
    target.imgIcon = null;
    target.loadingLayout = null;
    target.llyoutIntercity = null;
    target.llyoutMuang = null;
    target.llyoutShunt = null;
    target.llyout_chartered = null;
    target.llyout_airtransport = null;
    target.txtMoney = null;
    target.txtName = null;
  }
}

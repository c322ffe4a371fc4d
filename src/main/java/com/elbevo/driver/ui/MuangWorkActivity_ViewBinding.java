/*
 * Connects MuangWorkActivity's fields to views in its layout, sends taps on nine views to its
 * handler methods, and undoes both in unbind. The constructor looks up each id under the given
 * root and assigns the typed view to the activity's field. For clickable ids it also keeps the raw
 * view in a private field, so unbind can later detach that view's listener. The activity's fields
 * are valid only between construction and unbind, and unbind may run once; a second call throws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class MuangWorkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private MuangWorkActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. imgNewsView and imgBackView have
   * no matching activity field at all.
   */
  private View imgIconView;
  private View llyoutOrderPollView;
  private View llyoutArrowControlView;
  private View imgStartListenOrderView;
  private View imgStopListenOrderView;
  private View imgQrcodeView;
  private View imgChangeIdentitiesView;
  private View imgNewsView;
  private View imgBackView;

  @UiThread
  public MuangWorkActivity_ViewBinding(MuangWorkActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content; construct only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangWorkActivity_ViewBinding(final MuangWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // or is another view type. A layout change therefore shows up here at bind time, not later as
    // a null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // For a view that is both a field and a click target, the untyped view is found first and then
    // cast for the field. The same instance is stored for unbind.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches toPersonalCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalCenter();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.recyclePlace = Utils.findRequiredViewAsType(source, R.id.recycle_place, "field 'recyclePlace'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bd_map, "field 'mMapView'", MapView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.llyoutStartTime = Utils.findRequiredViewAsType(source, R.id.llyout_start_time, "field 'llyoutStartTime'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // The id is llyout_order_poll while the field is llyoutOrderPool; both names are used as they
    // stand.
    view = Utils.findRequiredView(source, R.id.llyout_order_poll, "field 'llyoutOrderPool' and method 'toOrderPoll'");
    target.llyoutOrderPool = Utils.castView(view, R.id.llyout_order_poll, "field 'llyoutOrderPool'", LinearLayout.class);
    llyoutOrderPollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_arrow_control, "field 'llyoutArrowControl' and method 'openPlaceDetail'");
    target.llyoutArrowControl = Utils.castView(view, R.id.llyout_arrow_control, "field 'llyoutArrowControl'", LinearLayout.class);
    llyoutArrowControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_listen_order, "field 'imgStartListenerOrder' and method 'listenOrder'");
    target.imgStartListenerOrder = Utils.castView(view, R.id.img_start_listen_order, "field 'imgStartListenerOrder'", ImageView.class);
    imgStartListenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_listen_order, "field 'imgStopListenerOrder' and method 'stopListenOrder'");
    target.imgStopListenerOrder = Utils.castView(view, R.id.img_stop_listen_order, "field 'imgStopListenerOrder'", ImageView.class);
    imgStopListenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopListenOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode' and method 'codeListen'");
    target.imgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    imgQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeListen();
      }
    });
    target.llyoutTopBack = Utils.findRequiredViewAsType(source, R.id.llyout_top, "field 'llyoutTopBack'", LinearLayout.class);
    target.llyoutTopIcon = Utils.findRequiredViewAsType(source, R.id.llyout_top_icon, "field 'llyoutTopIcon'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    imgChangeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // img_news and img_back are wired only to handler methods; the activity holds no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.img_news, "method 'toNewsCenter'");
    imgNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backToList'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears this.target before anything else, so the null check
    // catches any second call.
    MuangWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree, including the map
    // view.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.mDrawerLayout = null;
    target.navView = null;
    target.imgIcon = null;
    target.txtName = null;
    target.recyclePlace = null;
    target.mMapView = null;
    target.txtStartTime = null;
    target.llyoutStartTime = null;
    target.imgArrow = null;
    target.llyoutOrderPool = null;
    target.llyoutArrowControl = null;
    target.imgStartListenerOrder = null;
    target.imgStopListenerOrder = null;
    target.imgQrcode = null;
    target.llyoutTopBack = null;
    target.llyoutTopIcon = null;
    target.txtTitle = null;
    target.img_change_identities = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity. These cached
    // views are non-null here whenever the constructor completed.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    llyoutOrderPollView.setOnClickListener(null);
    llyoutOrderPollView = null;
    llyoutArrowControlView.setOnClickListener(null);
    llyoutArrowControlView = null;
    imgStartListenOrderView.setOnClickListener(null);
    imgStartListenOrderView = null;
    imgStopListenOrderView.setOnClickListener(null);
    imgStopListenOrderView = null;
    imgQrcodeView.setOnClickListener(null);
    imgQrcodeView = null;
    imgChangeIdentitiesView.setOnClickListener(null);
    imgChangeIdentitiesView = null;
    imgNewsView.setOnClickListener(null);
    imgNewsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

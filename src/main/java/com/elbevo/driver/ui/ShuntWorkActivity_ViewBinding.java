/*
 * Connects ShuntWorkActivity to its layout: the constructor finds each view in the root, stores it
 * in the activity's field, and for eight clickable views installs a listener that calls an
 * activity method. Seven of those clickable views are also fields of the activity; the message
 * icon is only clicked, never stored there. Each clickable view is kept here as well, so unbind()
 * can detach its listener after nulling the activity's twenty fields. Construction comes first,
 * and unbind() may run only once.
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
import com.elbevo.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShuntWorkActivity_ViewBinding implements Unbinder {
  private ShuntWorkActivity target;

  /**
   * Clickable views kept only for unbind(); they take their names from the ids, not from the
   * activity's fields, e.g. llyout_top is stored in the activity as llyoutTopBack.
   */
  private View llyoutStartTimeView;
  private View llyoutTopIconView;
  private View llyoutTopView;
  private View llyoutOrderPollView;
  private View imgStartListenOrderView;
  private View imgStopListenOrderView;
  private View imgChangeIdentitiesView;
  private View imgMsgView;

  @UiThread
  public ShuntWorkActivity_ViewBinding(ShuntWorkActivity target) {
    // Searches the decor view, so setContentView must already have run; a missing id makes the
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuntWorkActivity_ViewBinding(final ShuntWorkActivity target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    // The SwipeRefreshLayout field is bound to the id slyout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclePlace = Utils.findRequiredViewAsType(source, R.id.recycle_place, "field 'recyclePlace'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // For views that are both field and click target, findRequiredView fetches the plain view and
    // castView then checks its type, throwing if it is not a LinearLayout; the descriptor string
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.llyout_start_time, "field 'llyoutStartTime' and method 'openPlaceDetail'");
    target.llyoutStartTime = Utils.castView(view, R.id.llyout_start_time, "field 'llyoutStartTime'", LinearLayout.class);
    llyoutStartTimeView = view;
    // Debouncing drops extra clicks until the main thread has handled this one, so a fast double
    // tap calls openPlaceDetail() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_top_icon, "field 'llyoutTopIcon' and method 'toPersonalCenter'");
    target.llyoutTopIcon = Utils.castView(view, R.id.llyout_top_icon, "field 'llyoutTopIcon'", LinearLayout.class);
    llyoutTopIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_top, "field 'llyoutTopBack' and method 'backToList'");
    target.llyoutTopBack = Utils.castView(view, R.id.llyout_top, "field 'llyoutTopBack'", LinearLayout.class);
    llyoutTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToList();
      }
    });
    // The id spells poll while the activity field spells Pool; both are used as written.
    view = Utils.findRequiredView(source, R.id.llyout_order_poll, "field 'llyoutOrderPool' and method 'toOrderPoll'");
    target.llyoutOrderPool = Utils.castView(view, R.id.llyout_order_poll, "field 'llyoutOrderPool'", LinearLayout.class);
    llyoutOrderPollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPoll();
      }
    });
    // The map view and the arrow control are bound as fields only, with no click handler.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bd_map, "field 'mMapView'", MapView.class);
    target.llyoutArrowControl = Utils.findRequiredViewAsType(source, R.id.llyout_arrow_control, "field 'llyoutArrowControl'", LinearLayout.class);
    // Start and stop listening are two separate views, each with its own handler.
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
    // This field keeps the id's underscored name in the activity.
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    imgChangeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // Only a listener is bound here; the activity has no field for this icon, so imgMsgView is
    // this class's only reference to it.
    view = Utils.findRequiredView(source, R.id.img_msg, "method 'toNewsCenter'");
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled first, so a second unbind finds null and throws
    // IllegalStateException.
    ShuntWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtName = null;
    target.txtTitle = null;
    target.imgArrow = null;
    target.txtStartTime = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.recyclePlace = null;
    target.mDrawerLayout = null;
    target.navView = null;
    target.loadingLayout = null;
    // Views that also carry listeners are nulled here too; their listeners are removed separately
    // below through the cached views.
    target.llyoutStartTime = null;
    target.llyoutTopIcon = null;
    target.llyoutTopBack = null;
    target.llyoutOrderPool = null;
    target.mMapView = null;
    target.llyoutArrowControl = null;
    target.imgStartListenerOrder = null;
    target.imgStopListenerOrder = null;
    target.img_change_identities = null;

    // Removing each listener stops the view from holding an anonymous class that still captures
    // the activity.
    llyoutStartTimeView.setOnClickListener(null);
    llyoutStartTimeView = null;
    llyoutTopIconView.setOnClickListener(null);
    llyoutTopIconView = null;
    llyoutTopView.setOnClickListener(null);
    llyoutTopView = null;
    llyoutOrderPollView.setOnClickListener(null);
    llyoutOrderPollView = null;
    imgStartListenOrderView.setOnClickListener(null);
    imgStartListenOrderView = null;
    imgStopListenOrderView.setOnClickListener(null);
    imgStopListenOrderView = null;
    imgChangeIdentitiesView.setOnClickListener(null);
    imgChangeIdentitiesView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
  }
}

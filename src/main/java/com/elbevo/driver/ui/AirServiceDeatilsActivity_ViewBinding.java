/*
 * Binds the detail screen's views and click handlers into an AirServiceDeatilsActivity, and later
 * releases them. The activity-only constructor passes the window's decor view to the two-argument
 * constructor as the search root, so binding only works after the layout has been set. Each
 * required view is found by id, cast to its field type and stored on the target. Eight of these
 * views also get a debounced click listener that calls a method on the target, and the binder
 * keeps those views itself so unbind can detach the listeners. unbind may run only once; after it,
 * the activity fields and the binder's view references are all null.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elbevo.driver.R;

public class AirServiceDeatilsActivity_ViewBinding implements Unbinder {
  private AirServiceDeatilsActivity target;

  /**
   * Views that carry click listeners are kept here, apart from the activity's fields, because
   * unbind must reach them. backView in particular has no field on the target at all.
   */
  private View llyoutArrowControlView;

  private View startMapView;

  private View callView;

  private View startListenOrderView;

  private View stopListenOrderView;

  private View startServiceView;

  private View endServiceView;

  private View backView;

  @UiThread
  public AirServiceDeatilsActivity_ViewBinding(AirServiceDeatilsActivity target) {
    // Searching from the decor view covers the whole window, so every id bound below must already
    // exist in the content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirServiceDeatilsActivity_ViewBinding(final AirServiceDeatilsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes the description string when the
    // id is not in source. A layout without this id therefore fails at bind time rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.llyout_arrow_control, "field 'llyoutArrowControl' and method 'openPlaceDetail'");
    // castView checks that the found view is a LinearLayout and throws with the field description
    // if it is not.
    target.llyoutArrowControl = Utils.castView(view, R.id.llyout_arrow_control, "field 'llyoutArrowControl'", LinearLayout.class);
    llyoutArrowControlView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a double tap calls openPlaceDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaceDetail();
      }
    });
    // These views are only stored; they have no listener and so no entry among the binder's own
    // fields.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bd_map, "field 'mMapView'", MapView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.air_deatils_type, "field 'orderType'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.air_deatils_ordernum, "field 'orderNum'", TextView.class);
    target.startAd = Utils.findRequiredViewAsType(source, R.id.air_deatils_startAd, "field 'startAd'", TextView.class);
    target.endAd = Utils.findRequiredViewAsType(source, R.id.air_deatils_end_place, "field 'endAd'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.air_deatils_time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_item_navigation, "field 'startMap' and method 'startMap'");
    target.startMap = Utils.castView(view, R.id.txt_item_navigation, "field 'startMap'", TextView.class);
    startMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_item_call, "field 'call' and method 'callPhone'");
    target.call = Utils.castView(view, R.id.txt_item_call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_listen_order, "field 'imgStartListenerOrder' and method 'listenOrder'");
    target.imgStartListenerOrder = Utils.castView(view, R.id.img_start_listen_order, "field 'imgStartListenerOrder'", ImageView.class);
    startListenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_listen_order, "field 'imgStopListenerOrder' and method 'stopListenOrder'");
    target.imgStopListenerOrder = Utils.castView(view, R.id.img_stop_listen_order, "field 'imgStopListenerOrder'", ImageView.class);
    stopListenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopListenOrder();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_start_air, "field 'startService' and method 'confim'");
    target.startService = Utils.castView(view, R.id.txt_start_air, "field 'startService'", TextView.class);
    startServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confim();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_air, "field 'endService' and method 'confimDebus'");
    target.endService = Utils.castView(view, R.id.txt_end_air, "field 'endService'", TextView.class);
    endServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confimDebus();
      }
    });
    target.serivce = Utils.findRequiredViewAsType(source, R.id.txt_end_service, "field 'serivce'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.hide, "field 'mRelativeLayout'", RelativeLayout.class);
    // The back image has no field on the activity, so the view is kept only in backView for unbind
    // to detach.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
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
    // The field is copied to a local and nulled first, so a second unbind call hits the null check
    // and throws instead of clearing twice.
    AirServiceDeatilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyoutArrowControl = null;
    target.mMapView = null;
    target.orderType = null;
    target.orderNum = null;
    target.startAd = null;
    target.endAd = null;
    target.time = null;
    target.startMap = null;
    target.call = null;
    target.imgStartListenerOrder = null;
    target.imgStopListenerOrder = null;
    target.txtTitle = null;
    target.imgArrow = null;
    target.startService = null;
    target.endService = null;
    target.serivce = null;
    target.mRelativeLayout = null;

    // Each anonymous listener holds the constructor's final target parameter, so leaving them
    // attached would keep the activity reachable from these views.
    llyoutArrowControlView.setOnClickListener(null);
    llyoutArrowControlView = null;
    startMapView.setOnClickListener(null);
    startMapView = null;
    callView.setOnClickListener(null);
    callView = null;
    startListenOrderView.setOnClickListener(null);
    startListenOrderView = null;
    stopListenOrderView.setOnClickListener(null);
    stopListenOrderView = null;
    startServiceView.setOnClickListener(null);
    startServiceView = null;
    endServiceView.setOnClickListener(null);
    endServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires FillGetOnAddressActivity to its layout. Each constructor looks up every required view by
 * id, stores it in the activity's matching field, and attaches debounced click listeners that
 * forward to the activity's selectSite, back, confirmGetOnPlace and cleanAddress methods. The four
 * clicked views are also kept in this object so that unbind can later detach their listeners.
 * unbind reverses all of this exactly once: it clears the activity's view fields and the
 * listeners, and a second call fails.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class FillGetOnAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, set in the constructor and cleared by unbind; null here marks the
   * bindings as already released.
   */
  private FillGetOnAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own llyoutSiteSelect field
   * is cleared separately.
   */
  private View llyoutSiteSelectView;

  private View imgBackView;

  private View txtConfirmGetOnPlaceView;

  private View imgCleanView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content.
   */
  @UiThread
  public FillGetOnAddressActivity_ViewBinding(FillGetOnAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillGetOnAddressActivity_ViewBinding(final FillGetOnAddressActivity target, View source) {
    this.target = target;

    // Reused holder for views that need a click listener, so one View can be cast into a field and
    // also remembered for unbind.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtsite = Utils.findRequiredViewAsType(source, R.id.txt_site, "field 'txtsite'", TextView.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_baidu, "field 'mMapView'", MapView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtDetailPlace = Utils.findRequiredViewAsType(source, R.id.txt_detail_place, "field 'txtDetailPlace'", TextView.class);
    target.llyoutMap = Utils.findRequiredViewAsType(source, R.id.llyout_map, "field 'llyoutMap'", LinearLayout.class);
    target.llyoutAddressList = Utils.findRequiredViewAsType(source, R.id.llyout_address_list, "field 'llyoutAddressList'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtEndCity = Utils.findRequiredViewAsType(source, R.id.txt_end_city, "field 'txtEndCity'", TextView.class);
    target.recycleMiddleCity = Utils.findRequiredViewAsType(source, R.id.recycle_middle_city, "field 'recycleMiddleCity'", RecyclerView.class);
    target.llyoutMiddleSiteSelect = Utils.findRequiredViewAsType(source, R.id.llyout_middle_site_select, "field 'llyoutMiddleSiteSelect'", LinearLayout.class);
    target.imgArrowDown = Utils.findRequiredViewAsType(source, R.id.img_arrow_down, "field 'imgArrowDown'", ImageView.class);
    // This view has both a field and a click method, so it is found untyped first, then cast for
    // the field and stored for listener removal; the description string names both, so a failure
    // message points at either use.
    view = Utils.findRequiredView(source, R.id.llyout_site_select, "field 'llyoutSiteSelect' and method 'selectSite'");
    target.llyoutSiteSelect = Utils.castView(view, R.id.llyout_site_select, "field 'llyoutSiteSelect'", LinearLayout.class);
    llyoutSiteSelectView = view;
    // Debounced listener: rapid repeat taps are dropped before they reach selectSite, which takes
    // no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSite();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.layout_end = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layout_end'", LinearLayout.class);
    target.txt_middle = Utils.findRequiredViewAsType(source, R.id.txt_middle, "field 'txt_middle'", TextView.class);
    // The views from here on have click methods but no field in the activity, so only the listener
    // and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm_get_on_place, "method 'confirmGetOnPlace'");
    txtConfirmGetOnPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGetOnPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clean, "method 'cleanAddress'");
    imgCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillGetOnAddressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the check above fail on any later call.
    this.target = null;

    target.txtTitle = null;
    target.txtsite = null;
    target.edtDetailAddress = null;
    target.mMapView = null;
    target.txtPlace = null;
    target.txtDetailPlace = null;
    target.llyoutMap = null;
    target.llyoutAddressList = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.txtEndCity = null;
    target.recycleMiddleCity = null;
    target.llyoutMiddleSiteSelect = null;
    target.imgArrowDown = null;
    target.llyoutSiteSelect = null;
    target.loadingLayout = null;
    target.layout_end = null;
    target.txt_middle = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity
    // through the captured target, so the views no longer reference it through them.
    llyoutSiteSelectView.setOnClickListener(null);
    llyoutSiteSelectView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtConfirmGetOnPlaceView.setOnClickListener(null);
    txtConfirmGetOnPlaceView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
  }
}

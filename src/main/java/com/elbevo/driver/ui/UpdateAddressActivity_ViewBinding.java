/*
 * Looks up an UpdateAddressActivity's views by id, stores them in its fields and wires three
 * clickable views to its methods, then undoes all of this in unbind. The one-argument constructor
 * searches the activity window's decor view, so it must run after the activity has set its
 * content. Each lookup throws when the id is absent or the view has the wrong type, and the quoted
 * text names the field or method in that message. Views that get a listener are also kept here so
 * that unbind can detach it, and unbind may run only once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elbevo.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which is also how a second unbind is detected.
   */
  private UpdateAddressActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners again.
   */
  private View txtConfirmGetOnPlaceView;
  private View imgBackView;
  private View imgDeleteView;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    // The decor view spans the whole window, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    // This one view serves both as the field txtConfirmUpdatePlace and as the click target for
    // confirmGetOnPlace, so the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.txt_confirm_get_on_place, "field 'txtConfirmUpdatePlace' and method 'confirmGetOnPlace'");
    target.txtConfirmUpdatePlace = Utils.castView(view, R.id.txt_confirm_get_on_place, "field 'txtConfirmUpdatePlace'", TextView.class);
    txtConfirmGetOnPlaceView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call confirmGetOnPlace twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGetOnPlace();
      }
    });
    // These views only need a typed lookup; none of them gets a listener.
    target.llyoutMap = Utils.findRequiredViewAsType(source, R.id.llyout_map, "field 'llyoutMap'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_baidu, "field 'mMapView'", MapView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llyoutAddressList = Utils.findRequiredViewAsType(source, R.id.llyout_address_list, "field 'llyoutAddressList'", LinearLayout.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtsite = Utils.findRequiredViewAsType(source, R.id.txt_site, "field 'txtsite'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtDetailPlace = Utils.findRequiredViewAsType(source, R.id.txt_detail_place, "field 'txtDetailPlace'", TextView.class);
    // img_back has no field in the activity, so the local field here is its only reference, and
    // unbind needs it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'cleanAddress'");
    imgDeleteView = view;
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
    UpdateAddressActivity target = this.target;
    // Checked before target is nulled, so a second call fails here instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references once the bindings are
    // released.
    target.txtConfirmUpdatePlace = null;
    target.llyoutMap = null;
    target.loadingLayout = null;
    target.mMapView = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.llyoutAddressList = null;
    target.edtDetailAddress = null;
    target.txtTitle = null;
    target.txtsite = null;
    target.txtPlace = null;
    target.txtDetailPlace = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    txtConfirmGetOnPlaceView.setOnClickListener(null);
    txtConfirmGetOnPlaceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}

/*
 * Binds the AssetsUploadActivity's views and click handlers to a layout tree, and later releases
 * them. The constructor looks up every required view in `source`, stores it in the activity's
 * fields, and attaches debounced click listeners that call the activity's methods. For each
 * clickable view it also keeps its own reference, so `unbind` can detach that listener. `unbind`
 * must run at most once, after which the activity's view fields are null again.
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

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.utils.CircleImageView;

public class AssetsUploadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, kept so `unbind` can null its fields; a null value marks the bindings as
   * already cleared.
   */
  private AssetsUploadActivity target;

  /**
   * This and the other `View` fields hold each clickable view, because most of them are not kept
   * in any activity field and `unbind` still needs them to remove listeners.
   */
  private View view2131230803;

  private View view2131231017;

  private View view2131231113;

  private View view2131231121;

  private View view2131231114;

  private View view2131231117;

  private View view2131231116;

  private View view2131231122;

  private View view2131231124;

  private View view2131231120;

  private View view2131231115;

  @UiThread
  public AssetsUploadActivity_ViewBinding(AssetsUploadActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsUploadActivity_ViewBinding(final AssetsUploadActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has another
    // type; the quoted text names the field in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingLayout'", LoadingLayout.class);
    target.tvDriverView = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriverView'", TextView.class);
    target.tvPeopleCardView = Utils.findRequiredViewAsType(source, R.id.tv_people_card, "field 'tvPeopleCardView'", TextView.class);
    target.tvDriverCardView = Utils.findRequiredViewAsType(source, R.id.tv_driver_card, "field 'tvDriverCardView'", TextView.class);
    target.tvLicenseCardView = Utils.findRequiredViewAsType(source, R.id.tv_license_card, "field 'tvLicenseCardView'", TextView.class);
    target.tvIdCardView = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCardView'", TextView.class);
    target.tvTransportView = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tvTransportView'", TextView.class);
    target.tvDriverQualView = Utils.findRequiredViewAsType(source, R.id.tv_driver_qual, "field 'tvDriverQualView'", TextView.class);
    target.tvPolicyView = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicyView'", TextView.class);
    target.tvMotorVehicleView = Utils.findRequiredViewAsType(source, R.id.tv_motor_vehicle, "field 'tvMotorVehicleView'", TextView.class);
    // The submit button needs both a field and a click handler, so it is looked up once as a plain
    // `View`, then cast into the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmitView' and method 'submitAssets'");
    target.btnSubmitView = Utils.castView(view, R.id.btn_submit, "field 'btnSubmitView'", Button.class);
    view2131230803 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls `submitAssets` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener class captures `target`, so the view holds a reference to the activity
        // until `unbind` removes the listener.
        target.submitAssets();
      }
    });
    target.tvStatusView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatusView'", TextView.class);
    target.tvUsernameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsernameView'", TextView.class);
    target.tvIdView = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvIdView'", TextView.class);
    target.civAvatarView = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatarView'", CircleImageView.class);
    // The back control gets a listener only, with no activity field, so the view is reachable only
    // through this binding's own reference.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Each row container below follows the same pattern, and each click opens its own upload step
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ll_driver, "method 'uploadDriverCard'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDriverCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people_card, "method 'gotoPeopleCarView'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPeopleCarView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_card, "method 'gotoDriverCardView'");
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDriverCardView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license_card, "method 'gotoLicenseView'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLicenseView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_card, "method 'gotoIdCardView'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoIdCardView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "method 'gotoPolicyView'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPolicyView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transport, "method 'gotoTransportView'");
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTransportView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_motor_vehicle, "method 'gotoMotorVehicleView'");
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMotorVehicleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_qual, "method 'gotoDriverQualView'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDriverQualView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsUploadActivity target = this.target;
    // A second `unbind` call fails here instead of quietly running again on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding already counts as unbound.
    this.target = null;

    target.txtTitle = null;
    target.llLoadingLayout = null;
    target.tvDriverView = null;
    target.tvPeopleCardView = null;
    target.tvDriverCardView = null;
    target.tvLicenseCardView = null;
    target.tvIdCardView = null;
    target.tvTransportView = null;
    target.tvDriverQualView = null;
    target.tvPolicyView = null;
    target.tvMotorVehicleView = null;
    target.btnSubmitView = null;
    target.tvStatusView = null;
    target.tvUsernameView = null;
    target.tvIdView = null;
    target.civAvatarView = null;

    // Removing each listener breaks the view's reference back to the activity through the captured
    // `target`, and nulling the field drops this binding's hold on the view.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
  }
}

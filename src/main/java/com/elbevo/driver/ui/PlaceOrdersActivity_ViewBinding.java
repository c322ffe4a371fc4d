/*
 * Connects PlaceOrdersActivity to its layout: fifteen views are found in the root and written into
 * the activity's fields, and seven clickable views get listeners that call the activity's handler
 * methods. Each clickable view is also kept in a private field here, because unbind() needs it to
 * remove the listener after the activity's own fields are nulled. The constructor must run first
 * and unbind() only once, since a second unbind throws.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlaceOrdersActivity_ViewBinding implements Unbinder {
  private PlaceOrdersActivity target;

  /**
   * Clickable views held only for unbind(); the activity has no field for them, so without these
   * references their listeners could not be detached.
   */
  private View backView;
  private View btnPayNowView;
  private View layoutChoiceStartPlaceView;
  private View layoutChoiceEndPlaceView;
  private View layoutIdentityChoiceView;
  private View layoutOpenFrenquentRidersView;
  private View edtCameraScanView;

  @UiThread
  public PlaceOrdersActivity_ViewBinding(PlaceOrdersActivity target) {
    // Searches from the decor view, so the layout must already be set; each required lookup throws
    // if its id is absent or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrdersActivity_ViewBinding(final PlaceOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStartPlace = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
    target.txtEndPlace = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
    target.txtStartPremium = Utils.findRequiredViewAsType(source, R.id.txt_start_premium, "field 'txtStartPremium'", TextView.class);
    target.txtEndPremium = Utils.findRequiredViewAsType(source, R.id.txt_end_premium, "field 'txtEndPremium'", TextView.class);
    // The seat price field is bound to txt_seat_price, not to an id named after the field.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_seat_price, "field 'txtPrice'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", EditText.class);
    target.cbxFrequentRiders = Utils.findRequiredViewAsType(source, R.id.cbx_frenquent_riders, "field 'cbxFrequentRiders'", CheckBox.class);
    target.txtIdentityChoice = Utils.findRequiredViewAsType(source, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
    // Only the view is stored here, not in a field of the activity; the descriptor string names
    // the method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "method 'payNow'");
    btnPayNowView = view;
    // The same debouncing means a double tap calls payNow() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choice_start_place, "method 'choicsStartPlace'");
    layoutChoiceStartPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicsStartPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choice_end_place, "method 'choicsEndPlace'");
    layoutChoiceEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicsEndPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identity_choice, "method 'identityChoice'");
    layoutIdentityChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_open_frenquent_riders, "method 'openFrenquentRiders'");
    layoutOpenFrenquentRidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFrenquentRiders();
      }
    });
    // The id names an edit field, but only its click is bound here, calling toIdCardScan().
    view = Utils.findRequiredView(source, R.id.edt_camera_scan, "method 'toIdCardScan'");
    edtCameraScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIdCardScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls target first, so a repeated unbind throws IllegalStateException rather than
    // touching state that is already cleared.
    PlaceOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStartPlace = null;
    target.txtEndPlace = null;
    target.txtTotalPrice = null;
    target.loadingLayout = null;
    target.txtSeatNumber = null;
    target.cbxChildren = null;
    target.txtStartPremium = null;
    target.txtEndPremium = null;
    target.txtPrice = null;
    target.edtName = null;
    target.edtPhoneNumber = null;
    target.edtIdNumber = null;
    target.cbxFrequentRiders = null;
    target.txtIdentityChoice = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // activity; each cached view is then dropped.
    backView.setOnClickListener(null);
    backView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    layoutChoiceStartPlaceView.setOnClickListener(null);
    layoutChoiceStartPlaceView = null;
    layoutChoiceEndPlaceView.setOnClickListener(null);
    layoutChoiceEndPlaceView = null;
    layoutIdentityChoiceView.setOnClickListener(null);
    layoutIdentityChoiceView = null;
    layoutOpenFrenquentRidersView.setOnClickListener(null);
    layoutOpenFrenquentRidersView = null;
    edtCameraScanView.setOnClickListener(null);
    edtCameraScanView = null;
  }
}

/*
 * Wires PassangerDetailActivity to its layout. The constructor looks up every view the activity
 * needs by id and stores each one in the activity's fields. It also attaches click listeners that
 * forward to the activity's handler methods. Each view that carries a listener is also kept in a
 * field of this object, so unbind can later detach those listeners and drop every reference. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails if its id is absent. After that, unbind may be called exactly once.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

/**
 * Holds the bound activity in target from construction until unbind; a null target marks the
 * bindings as already released.
 */
public class PassangerDetailActivity_ViewBinding implements Unbinder {
  private PassangerDetailActivity target;

  /**
   * Each of the nine View fields below keeps one clickable view only so that unbind can clear its
   * listener. The activity's own fields would not be enough, because img_back has no matching
   * activity field.
   */
  private View view7f090123;

  private View view7f09011e;

  private View view7f090169;

  private View view7f09025b;

  private View view7f09025d;

  private View view7f090158;

  private View view7f09015a;

  private View view7f090168;

  private View view7f09011a;

  @UiThread
  public PassangerDetailActivity_ViewBinding(PassangerDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window can be
    // found; setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassangerDetailActivity_ViewBinding(final PassangerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the tree or the view is not a
    // TextView, and names the field in its message. A layout change that drops or retypes one of
    // these views therefore fails here, not later as a null pointer.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStartSite = Utils.findRequiredViewAsType(source, R.id.txt_start_site, "field 'txtStartSite'", TextView.class);
    target.txtEndSite = Utils.findRequiredViewAsType(source, R.id.txt_end_site, "field 'txtEndSite'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtStartPlace = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
    target.txtEndPlace = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
    target.txtStartShuntSuggest = Utils.findRequiredViewAsType(source, R.id.txt_start_suggest, "field 'txtStartShuntSuggest'", TextView.class);
    target.txtEndShuntSuggest = Utils.findRequiredViewAsType(source, R.id.txt_end_suggest, "field 'txtEndShuntSuggest'", TextView.class);
    target.txtStartShuntSuggestTime = Utils.findRequiredViewAsType(source, R.id.txt_start_suggest_time, "field 'txtStartShuntSuggestTime'", TextView.class);
    target.txtEndShuntSuggestTime = Utils.findRequiredViewAsType(source, R.id.txt_end_suggest_time, "field 'txtEndShuntSuggestTime'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // Views that have both a field and a click handler are looked up untyped first. That one View
    // is then cast for the field and kept for listener removal, and the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_phone_number, "field 'txtPhoneNumber' and method 'callPassangerPhone'");
    target.txtPhoneNumber = Utils.castView(view, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    view7f090123 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a fast double tap calls callPassangerPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target, so the listener would
        // still reach the activity after unbind nulls the field; only removing the listener in
        // unbind stops it.
        target.callPassangerPhone();
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_start_place, "field 'txtChangeStartPlace' and method 'changeStartPlace'");
    target.txtChangeStartPlace = Utils.castView(view, R.id.txt_change_start_place, "field 'txtChangeStartPlace'", TextView.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStartPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_end_place, "field 'txtChangeEndPlace' and method 'changeEndPlace'");
    target.txtChangeEndPlace = Utils.castView(view, R.id.txt_change_end_place, "field 'txtChangeEndPlace'", TextView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEndPlace();
      }
    });
    target.txtStartShuntStatus = Utils.findRequiredViewAsType(source, R.id.txt_start_shunt_status, "field 'txtStartShuntStatus'", TextView.class);
    target.txtEndShuntStatus = Utils.findRequiredViewAsType(source, R.id.txt_end_shunt_status, "field 'txtEndShuntStatus'", TextView.class);
    // The four shunt buttons below follow the same pattern. Each handler is a no-argument method
    // on the activity, so the clicked view p0 is never passed on.
    view = Utils.findRequiredView(source, R.id.txt_start_not_shunt, "field 'txtStartNotShunt' and method 'startNotShunt'");
    target.txtStartNotShunt = Utils.castView(view, R.id.txt_start_not_shunt, "field 'txtStartNotShunt'", TextView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNotShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_shunt, "field 'txtStartShunt' and method 'startShunt'");
    target.txtStartShunt = Utils.castView(view, R.id.txt_start_shunt, "field 'txtStartShunt'", TextView.class);
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_not_shunt, "field 'txtEndNotShunt' and method 'endNotShunt'");
    target.txtEndNotShunt = Utils.castView(view, R.id.txt_end_not_shunt, "field 'txtEndNotShunt'", TextView.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endNotShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_shunt, "field 'txtEndShunt' and method 'endShunt'");
    target.txtEndShunt = Utils.castView(view, R.id.txt_end_shunt, "field 'txtEndShunt'", TextView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endShunt();
      }
    });
    // The field is named txtComfirm while the id and method use confirm. The message string
    // carries the field name, so a missing view is reported against txtComfirm.
    view = Utils.findRequiredView(source, R.id.txt_confirm_get_on, "field 'txtComfirm' and method 'confirmGetOn'");
    target.txtComfirm = Utils.castView(view, R.id.txt_confirm_get_on, "field 'txtComfirm'", TextView.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGetOn();
      }
    });
    // The view is cast to the library's LoadingLayout, so the element with this id must be that
    // type or a subclass, or the cast check throws.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_Endorse = Utils.findRequiredViewAsType(source, R.id.tv_Endorse, "field 'tv_Endorse'", TextView.class);
    target.tv_isEndorse = Utils.findRequiredViewAsType(source, R.id.tv_isEndorse, "field 'tv_isEndorse'", TextView.class);
    target.txt_start_price = Utils.findRequiredViewAsType(source, R.id.txt_start_price, "field 'txt_start_price'", TextView.class);
    target.txt_end_price = Utils.findRequiredViewAsType(source, R.id.txt_end_price, "field 'txt_end_price'", TextView.class);
    target.txt_order_type = Utils.findRequiredViewAsType(source, R.id.txt_orderType, "field 'txt_order_type'", TextView.class);
    // The back arrow gets only a click handler, so no activity field is set and the view is stored
    // only for unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view7f09011a = view;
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
    PassangerDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object itself is still referenced.
    target.txtTitle = null;
    target.txtStartSite = null;
    target.txtEndSite = null;
    target.txtTime = null;
    target.txtSeatNumber = null;
    target.txtStartPlace = null;
    target.txtEndPlace = null;
    target.txtStartShuntSuggest = null;
    target.txtEndShuntSuggest = null;
    target.txtStartShuntSuggestTime = null;
    target.txtEndShuntSuggestTime = null;
    target.txtName = null;
    target.txtPhoneNumber = null;
    target.txtMoney = null;
    target.txtChangeStartPlace = null;
    target.txtChangeEndPlace = null;
    target.txtStartShuntStatus = null;
    target.txtEndShuntStatus = null;
    target.txtStartNotShunt = null;
    target.txtStartShunt = null;
    target.txtEndNotShunt = null;
    target.txtEndShunt = null;
    target.txtComfirm = null;
    target.loadingLayout = null;
    target.tv_Endorse = null;
    target.tv_isEndorse = null;
    target.txt_start_price = null;
    target.txt_end_price = null;
    target.txt_order_type = null;

    // Each anonymous listener captures the activity, so clearing it breaks the view-to-activity
    // reference. The saved View fields are needed here because the activity fields were nulled
    // above and img_back never had one.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}

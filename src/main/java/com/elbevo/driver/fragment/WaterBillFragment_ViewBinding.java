/*
 * Connects WaterBillFragment's eleven annotated fields to the views of an inflated layout and
 * releases them again. ButterKnife.bind in the fragment's onCreateView returns an instance of this
 * class, and the fragment calls unbind from onDestroyView. Every lookup goes by id through
 * findRequiredViewAsType, so a layout that lacks any id, or holds a view of another type, fails
 * the whole binding at once.
 */
package com.elbevo.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class WaterBillFragment_ViewBinding implements Unbinder {
  private WaterBillFragment target;

  @UiThread
  public WaterBillFragment_ViewBinding(WaterBillFragment target, View source) {
    this.target = target;

    // These fields are written straight into the fragment, so their names and types here must
    // match the declarations there.
    target.txtIntercityAmount = Utils.findRequiredViewAsType(source, R.id.txt_intercity_amount, "field 'txtIntercityAmount'", TextView.class);
    target.txtMuangAmount = Utils.findRequiredViewAsType(source, R.id.txt_muang_amount, "field 'txtMuangAmount'", TextView.class);
    target.txtShuntAmount = Utils.findRequiredViewAsType(source, R.id.txt_shunt_amount, "field 'txtShuntAmount'", TextView.class);
    target.txtIntercityClasses = Utils.findRequiredViewAsType(source, R.id.txt_intercity_classes, "field 'txtIntercityClasses'", TextView.class);
    target.txtIntercityRidersCount = Utils.findRequiredViewAsType(source, R.id.txt_intercity_riders_count, "field 'txtIntercityRidersCount'", TextView.class);
    target.txtMuangTotalOrders = Utils.findRequiredViewAsType(source, R.id.txt_muang_total_orders, "field 'txtMuangTotalOrders'", TextView.class);
    target.txtShuntTotalOrders = Utils.findRequiredViewAsType(source, R.id.txt_shunt_total_orders, "field 'txtShuntTotalOrders'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.llyoutIntercity = Utils.findRequiredViewAsType(source, R.id.llyout_intercity, "field 'llyoutIntercity'", LinearLayout.class);
    target.llyoutMuang = Utils.findRequiredViewAsType(source, R.id.llyout_muang, "field 'llyoutMuang'", LinearLayout.class);
    target.llyoutShunt = Utils.findRequiredViewAsType(source, R.id.llyout_shunt, "field 'llyoutShunt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterBillFragment target = this.target;
    // A second unbind on the same object throws here, so each binding returned by ButterKnife.bind
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its request callbacks check
    // getView before touching them.
    target.txtIntercityAmount = null;
    target.txtMuangAmount = null;
    target.txtShuntAmount = null;
    target.txtIntercityClasses = null;
    target.txtIntercityRidersCount = null;
    target.txtMuangTotalOrders = null;
    target.txtShuntTotalOrders = null;
    target.loadingLayout = null;
    target.llyoutIntercity = null;
    target.llyoutMuang = null;
    target.llyoutShunt = null;
  }
}

/*
 * Binds IntercityWorkActivity's 21 view fields and its six click handlers to the views under a
 * root. Plain fields get one typed lookup each. Views that are both a field and a click target are
 * found once, cast to their type, stored in the activity and kept here. unbind nulls every
 * activity field, then uses the six kept views to detach their listeners. A second call throws.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class IntercityWorkActivity_ViewBinding implements Unbinder {
  private IntercityWorkActivity target;

  /**
   * Each of these six holds a clicked view only so unbind can remove its listener.
   * changeClassesView has no matching field in the activity.
   */
  private View imgIconView;

  private View btnDetailView;

  private View imgNewsView;

  private View imgChangeIdentitiesView;

  private View btnBringGoodsView;

  private View changeClassesView;

  @UiThread
  public IntercityWorkActivity_ViewBinding(IntercityWorkActivity target) {
    // Searches from the decor view, so the activity must have called setContentView first, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntercityWorkActivity_ViewBinding(final IntercityWorkActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to another view class, makes the required lookup
    // fail here rather than leaving a null field for later.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.recycleSeat = Utils.findRequiredViewAsType(source, R.id.recycle_seat, "field 'recycleSeat'", RecyclerView.class);
    target.txtThroughSite = Utils.findRequiredViewAsType(source, R.id.txt_through_site, "field 'txtThroughSite'", TextView.class);
    target.txtClasses = Utils.findRequiredViewAsType(source, R.id.txt_classes, "field 'txtClasses'", TextView.class);
    // Field names and ids do not always match: txtStartSite reads txt_start_place, txtTime reads
    // txt_start_time and txtDate reads txt_start_date. Search by id when changing the layout.
    target.txtStartSite = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartSite'", TextView.class);
    target.txtEndSite = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndSite'", TextView.class);
    target.txtCarNumber = Utils.findRequiredViewAsType(source, R.id.txt_car_number, "field 'txtCarNumber'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_start_week, "field 'txtWeek'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The description string names both the field and the handler, because this one view serves
    // both. castView then checks that it really is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler goes through DebouncingOnClickListener, so a rapid second tap on any
        // of these views does not call the handler again before the first tap is handled.
        target.toPersonalCenter();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The view must be exactly the LoadingLayout class from com.weavey.loading.lib; a different
    // loading widget in the layout fails this lookup.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The id loadingbg fills the field rlyoutLoading.
    target.rlyoutLoading = Utils.findRequiredViewAsType(source, R.id.loadingbg, "field 'rlyoutLoading'", RelativeLayout.class);
    target.llyoutHome = Utils.findRequiredViewAsType(source, R.id.llyout_home, "field 'llyoutHome'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // btnDetail is both stored as a Button and wired to toPassangerList, with the names spelled as
    // they stand in the activity.
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'toPassangerList'");
    target.btnDetail = Utils.castView(view, R.id.btnDetail, "field 'btnDetail'", Button.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPassangerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news, "field 'img_news' and method 'toNewsCenter'");
    target.img_news = Utils.castView(view, R.id.img_news, "field 'img_news'", ImageView.class);
    imgNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    // img_change_identities follows the same pattern: stored as an ImageView and routed to
    // switchIdentities.
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    imgChangeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // The activity field is also named btnBringGoodsView. On the next line but one, the
    // unqualified name means this binding's own private field, while target.btnBringGoodsView is
    // the activity's.
    view = Utils.findRequiredView(source, R.id.btn_bring_goods, "field 'btnBringGoodsView' and method 'gotoBringGoodsOrderView'");
    target.btnBringGoodsView = Utils.castView(view, R.id.btn_bring_goods, "field 'btnBringGoodsView'", Button.class);
    btnBringGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBringGoodsOrderView();
      }
    });
    // txt_change_classes is a click target only, so it is neither cast nor stored in the activity.
    view = Utils.findRequiredView(source, R.id.txt_change_classes, "method 'toSwitchClasses'");
    changeClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSwitchClasses();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntercityWorkActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of running the cleanup again on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there without a matching
    // line here would keep its view after unbind.
    target.mDrawerLayout = null;
    target.recycleSeat = null;
    target.txtThroughSite = null;
    target.txtClasses = null;
    target.txtStartSite = null;
    target.txtEndSite = null;
    target.txtCarNumber = null;
    target.txtTime = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.navView = null;
    target.imgIcon = null;
    target.txtName = null;
    target.loadingLayout = null;
    target.rlyoutLoading = null;
    target.llyoutHome = null;
    target.mScrollView = null;
    target.btnDetail = null;
    target.img_news = null;
    target.img_change_identities = null;
    target.btnBringGoodsView = null;

    // The kept views stay valid after the activity's fields are nulled. Setting a null listener on
    // each releases the anonymous listeners, which captured target.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    imgNewsView.setOnClickListener(null);
    imgNewsView = null;
    imgChangeIdentitiesView.setOnClickListener(null);
    imgChangeIdentitiesView = null;
    btnBringGoodsView.setOnClickListener(null);
    btnBringGoodsView = null;
    changeClassesView.setOnClickListener(null);
    changeClassesView = null;
  }
}

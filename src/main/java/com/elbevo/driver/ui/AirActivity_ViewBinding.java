/*
 * Binds the main screen's views to AirActivity fields by id under a root view. These include the
 * list, the refresh layout, the loading overlay, the drawer, the navigation view and a name label.
 * It wires debounced clicks on six views to toPersonalCenter, toOrderPoll, listenOrder,
 * stopListenOrder, switchIdentities and toNewsCenter. Five of those clickable views are also
 * stored as fields; the news image only gets a listener. unbind nulls every field and detaches all
 * six listeners, and it may run only once.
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

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class AirActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private AirActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View viewIcon;
    private View viewOrderPoll;
    private View viewStartListenOrder;
    private View viewStopListenOrder;
    private View viewChangeIdentities;
    private View viewNews;

    @UiThread
    public AirActivity_ViewBinding(AirActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public AirActivity_ViewBinding(final AirActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType fails with the given field description if the id is absent
        // or has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        // A single lookup feeds both the imgIcon field and the toPersonalCenter click.
        view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
        target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPersonalCenter();
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // The id llyout_order_poll fills the field llyoutOrderPool, and its click calls
        // toOrderPoll.
        view = Utils.findRequiredView(source, R.id.llyout_order_poll, "field 'llyoutOrderPool' and method 'toOrderPoll'");
        target.llyoutOrderPool = Utils.castView(view, R.id.llyout_order_poll, "field 'llyoutOrderPool'", LinearLayout.class);
        viewOrderPoll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOrderPoll();
            }
        });
        // The start and stop images are bound separately and call different methods, listenOrder
        // and stopListenOrder.
        view = Utils.findRequiredView(source, R.id.img_start_listen_order, "field 'imgStartListenerOrder' and method 'listenOrder'");
        target.imgStartListenerOrder = Utils.castView(view, R.id.img_start_listen_order, "field 'imgStartListenerOrder'", ImageView.class);
        viewStartListenOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.listenOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_stop_listen_order, "field 'imgStopListenerOrder' and method 'stopListenOrder'");
        target.imgStopListenerOrder = Utils.castView(view, R.id.img_stop_listen_order, "field 'imgStopListenerOrder'", ImageView.class);
        viewStopListenOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.stopListenOrder();
            }
        });
        // The field keeps its underscore name as img_change_identities; its click calls
        // switchIdentities.
        view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
        target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
        viewChangeIdentities = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchIdentities();
            }
        });
        // Only a listener is bound here, with no field, so the activity cannot reach this view
        // through a member.
        view = Utils.findRequiredView(source, R.id.img_news, "method 'toNewsCenter'");
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNewsCenter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirActivity target = this.target;
        // Throws on a second call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eleven view fields so the activity no longer holds them.
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.mDrawerLayout = null;
        target.navView = null;
        target.imgIcon = null;
        target.txtName = null;
        target.llyoutOrderPool = null;
        target.imgStartListenerOrder = null;
        target.imgStopListenerOrder = null;
        target.img_change_identities = null;

        // Detaches all six listeners, including the one on the news view, before dropping the
        // stored references.
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewOrderPoll.setOnClickListener(null);
        viewOrderPoll = null;
        viewStartListenOrder.setOnClickListener(null);
        viewStartListenOrder = null;
        viewStopListenOrder.setOnClickListener(null);
        viewStopListenOrder = null;
        viewChangeIdentities.setOnClickListener(null);
        viewChangeIdentities = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
    }
}

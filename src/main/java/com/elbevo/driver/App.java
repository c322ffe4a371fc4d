/*
 * Sets up the application process and keeps app-wide helpers. onCreate stores the instance
 * returned by me(), records the API host configuration, and starts the xUtils, Baidu map and push
 * SDKs. It also registers a lifecycle callback that tracks invoice screens so that clearInvoice
 * can close them all at once. getData and callPhone are stateless helpers that any context can
 * use.
 */
package com.elbevo.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.SDKInitializer;
import com.elbevo.driver.app.Car;
import com.elbevo.driver.service.DemoPushService;
import com.igexin.sdk.PushManager;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private static App me;
    /** Open invoice screens (Invoice*Activity), closed by clearInvoice() after a WeChat pay result. */
    private static final List<Activity> INVOICES = new ArrayList<>();

    public static App me() {
        return me;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        me = this;
        // Runs first so that the API host is stored and marked ready before any later lookup,
        // because Configurator.getConfiguration throws until configure() has run.
        Car.init(this)
                .withApiHost(getString(R.string.api_host))
                .configure();
        x.Ext.init(this);
        SDKInitializer.initialize(this);
        PushManager.getInstance().initialize(this, DemoPushService.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Matches only on the simple class name prefix, so InvoiceListActivity is tracked
                // while MyInvoiceActivity is not.
                if (activity.getClass().getSimpleName().startsWith("Invoice")) {
                    INVOICES.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                INVOICES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static String getData(String text) {
        return text == null ? "" : text;
    }

    public static void clearInvoice() {
        // Loops over a copy so that changes to INVOICES during the loop cannot break the
        // iteration. clear() then empties the list even before each screen's destroy callback
        // arrives.
        for (Activity activity : new ArrayList<>(INVOICES)) {
            activity.finish();
        }
        INVOICES.clear();
    }

    public static void callPhone(Context context, String phone) {
        // Without the CALL_PHONE grant nothing happens and no message is shown. With the grant,
        // ACTION_CALL places the call to "tel:" plus the given number.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }
}

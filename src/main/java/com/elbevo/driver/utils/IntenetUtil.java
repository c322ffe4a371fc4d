/*
 * Maps the active connection to a code: 1 for WiFi, 4 for LTE mobile, and 0 for no connection and
 * every other type, so callers cannot tell 3G or 2G apart from no network.
 */
package com.elbevo.driver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Kind of the active network: 1 WiFi, 4 4G (LTE), 0 none or any other.
 */
public class IntenetUtil {

    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Mobile alone is not enough; the subtype must also be LTE.
        return info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? 4 : 0;
    }
}

/*
 * Checks whether an active network is connected and, if not, shows a dialog whose 设置 button opens
 * the system wireless settings, while 取消 just closes it; nothing happens when connected.
 */
package com.elbevo.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Offers the network settings when there is no connection.
 */
public class CheckNetWork {

    public static void checkNetworkState(final Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("网络提示")
                .setMessage("网络不可用，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

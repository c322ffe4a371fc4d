package com.elbevo.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;

/**
 * Hands driving navigation to the Baidu Map app, the same intent URI the order screens build.
 */
public class BaiduMapUtils {

    public static void startNav(Context context, LatLng destination, String name) {
        String uri = String.format("intent://map/direction?destination=latlng:%1$s,%2$s|name:%3$s"
                        + "&mode=driving&src=%4$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                destination.latitude, destination.longitude, name, context.getPackageName());
        try {
            context.startActivity(Intent.parseUri(uri, 0));
        } catch (Exception e) {
            Toast.makeText(context, "请去应用商店下载百度地图App！", Toast.LENGTH_SHORT).show();
        }
    }
}

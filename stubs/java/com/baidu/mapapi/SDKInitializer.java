// Stand-in for Baidu Map SDK's SDKInitializer: keeps the application context it is given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }
}

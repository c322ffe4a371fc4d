// Stand-in for Baidu Location SDK's BDLocation: a fix from the platform's LocationManager.
package com.baidu.location;

import android.location.Location;

import java.util.Locale;

public class BDLocation {
    private final Location fix;
    private final String addrStr;

    BDLocation(Location fix, boolean needAddress) {
        this.fix = fix;
        // Unlike the Baidu SDK, which gives an address text, this stub gives "latitude,longitude".
        addrStr = needAddress ? String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude()) : null;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public String getAddrStr() {
        return addrStr;
    }
}

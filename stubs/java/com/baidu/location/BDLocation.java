// Stand-in for Baidu Location SDK's BDLocation: a fix from the platform's LocationManager.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final Location fix;
    private final String addrStr;

    BDLocation(Location fix, boolean needAddress) {
        this.fix = fix;
        addrStr = needAddress ? String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude()) : null;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public float getSpeed() {
        return fix.getSpeed() * 3.6f;
    }

    public float getDirection() {
        return fix.getBearing();
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
    }

    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

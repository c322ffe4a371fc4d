// Stand-in for Baidu Location SDK's LocationClient: hands on to the platform LocationManager
// (GPS if asked for and enabled, else network) and gives each fix to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        String provider = option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) return;
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) new Handler(Looper.getMainLooper()).post(() -> deliver(last));
            // A span of 0 asks the platform for every update it offers, unlike Baidu's client,
            // where a span under 1000 ms means a single fix.
            manager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // no location permission: no fix
        }
    }

    public void stop() {
        manager.removeUpdates(platformListener);
    }

    private void deliver(Location fix) {
        BDLocation location = new BDLocation(fix, option.isNeedAddress);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}

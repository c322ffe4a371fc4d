/*
 * Supplies the start and end marker icons from the app's image resources. addToMap asks for each
 * one once per drawing.
 */
package com.elbevo.driver.utils.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.elbevo.driver.R;

/**
 * The app's route look: its own start and end icons.
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        // A new descriptor is built on every call rather than kept between drawings.
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
    }
}

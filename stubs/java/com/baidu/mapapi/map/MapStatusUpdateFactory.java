// Stand-in for Baidu Map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        // Centres only; Baidu's also zooms to fit.
        return new MapStatusUpdate(new MapStatus(bounds.getCenter()));
    }
}

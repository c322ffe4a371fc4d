/*
 * Call setData before addToMap, which reads the route line without a null check. addToMap first
 * takes down what it drew before, rebuilds the point list from the start, each step's way points
 * and the end, and then adds one line and two markers. zoomToSpan reads the point list from the
 * last addToMap, so call it after drawing.
 */
package com.elbevo.driver.utils.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a map: a line through its way points and markers with the subclass's
 * icons at its start and end.
 */
public abstract class DrivingRouteOverlay {

    private final BaiduMap baiduMap;
    /**
     * Handles of everything this overlay has put on the map, so removeFromMap can take each one
     * down again.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * Start, way points and end from the last addToMap, in drawing order. Kept so zoomToSpan can
     * fit them without rereading the route.
     */
    private final List<LatLng> points = new ArrayList<>();
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public abstract BitmapDescriptor getStartMarker();

    public abstract BitmapDescriptor getTerminalMarker();

    public void addToMap() {
        // Without this, a second addToMap would leave the earlier line and markers on the map
        // under the new ones.
        removeFromMap();
        points.clear();
        points.add(routeLine.getStarting().getLocation());
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        points.add(routeLine.getTerminal().getLocation());
        // The polyline gets its own copy of the list, so clearing points on the next draw cannot
        // reach the list handed over here.
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(new ArrayList<>(points)).width(10).color(0xFF3679FE)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartMarker())));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker())));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Moves the map so the whole route is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds cover every drawn point, including the way points between start and end, not
        // just the two markers.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}

// Stand-in for Baidu Map SDK's RoutePlanSearch (no map server): a driving route is the straight
// line between its ends. The answer is posted to the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng a = option.from.location;
        LatLng b = option.to.location;
        int distance = (int) Math.round(DistanceUtil.getDistance(a, b));
        DrivingRouteLine line = new DrivingRouteLine(new RouteNode(a), new RouteNode(b), distance, Arrays.asList(a, b));
        DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

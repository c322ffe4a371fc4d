// Stand-in for Baidu Map SDK's BaiduMap: keeps the overlays, map status and listeners it is given.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private final FrameLayout view;
    private MapStatus status = new MapStatus(new LatLng(0, 0));
    private OnMapStatusChangeListener statusListener;
    private InfoWindow infoWindow;

    BaiduMap(FrameLayout view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) status = update.status;
    }

    // No location layer is drawn.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public OnMapStatusChangeListener getOnMapStatusChangeListener() {
        return statusListener;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = window;
        // The window is always centred on the map view, unlike Baidu's map, which places it at the
        // InfoWindow's point.
        view.addView(window.view, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}

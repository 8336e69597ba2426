// Stands in for Baidu's BaiduMap (map SDK not served): the state of a MapView (centre, zoom,
// markers, touch listener); the view shows it.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final MapView view;
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12, minZoom = 3, maxZoom = 21;
    final List<Overlay> overlays = new ArrayList<>();
    OnMapTouchListener touchListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** The stand-in has one look only. */
    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(min, Math.min(max, zoom));
        view.refresh();
    }

    /** The stand-in draws no location layer: the screen puts its own marker. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) center = update.target;
        view.refresh();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = new Overlay(options);
        overlays.add(o);
        view.refresh();
        return o;
    }

    public void clear() {
        overlays.clear();
        view.refresh();
    }

    public Projection getProjection() {
        return new Projection(this);
    }
}

// Stands in for Baidu's Projection (map SDK not served): map-view pixels to coordinates and back,
// with 256 * 2^zoom pixels round the equator.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** The point is in the map view's own pixels. */
    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.center;
        double deg = degreesPerPixel();
        return new LatLng(c.latitude - (p.y - map.view.getHeight() / 2.0) * deg * Math.cos(Math.toRadians(c.latitude)),
                c.longitude + (p.x - map.view.getWidth() / 2.0) * deg);
    }

    Point toScreenLocation(LatLng l) {
        LatLng c = map.center;
        double deg = degreesPerPixel();
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (l.longitude - c.longitude) / deg),
                (int) Math.round(map.view.getHeight() / 2.0 - (l.latitude - c.latitude) / deg / Math.cos(Math.toRadians(c.latitude))));
    }

    double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, map.zoom));
    }
}

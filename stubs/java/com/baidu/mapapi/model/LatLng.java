// Stands in for Baidu's LatLng (map SDK not served).
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Distance in metres (haversine). */
    public double distanceTo(LatLng o) {
        // Baidu's own LatLng has no such method; its SDK uses DistanceUtil.getDistance.
        double r = Math.PI / 180, a = Math.pow(Math.sin((o.latitude - latitude) * r / 2), 2)
                + Math.cos(latitude * r) * Math.cos(o.latitude * r) * Math.pow(Math.sin((o.longitude - longitude) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}

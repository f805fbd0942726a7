// Stand-in for AMap 2D map's LatLng: a latitude and longitude.
package com.amap.api.maps2d.model;

public final class LatLng {
    /**
     * Unlike the public LatLng, whose latitude and longitude are public final fields, these are
     * private, so the app cannot read them.
     */
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

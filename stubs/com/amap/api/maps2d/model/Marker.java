// Stand-in for AMap 2D map's Marker: a marker on the map at the position the app gives it.
package com.amap.api.maps2d.model;

public final class Marker {
    private LatLng position;

    /**
     * The options are ignored, so the icon and draggable setting are not kept.
     */
    public Marker(MarkerOptions options) {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The stand-in map draws no markers, so there is nothing to take off it. */
    public void remove() {
    }
}

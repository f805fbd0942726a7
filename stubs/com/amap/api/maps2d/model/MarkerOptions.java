// Stand-in for AMap 2D map's MarkerOptions: how a new marker looks (icon) and whether it can be dragged.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions() {
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}

// Stand-in for AMap 2D map's Marker: a marker on the map (its position, icon and draggability) until it is removed.
package com.amap.api.maps2d.model;

public final class Marker {
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private LatLng position;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Null until a position is set. */
    public LatLng getPosition() {
        return position;
    }

    /** Takes the marker off its map (AMap.getMapScreenMarkers leaves it out from then on). */
    public void remove() {
        removed = true;
    }

    /** Not in AMap's API: whether remove() was called, for the stand-in AMap. */
    public boolean isRemoved() {
        return removed;
    }
}

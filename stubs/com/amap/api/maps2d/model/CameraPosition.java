// Stand-in for AMap 2D map's CameraPosition: where the map looks (target) and its zoom level.
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    /**
     * No tilt or bearing is kept, though the public CameraPosition has both.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

// Stand-in for AMap 2D map's AMap (the map of a MapView): keeps the camera and the map click listener that the app
// sets; nothing is drawn. The camera has no target until the app moves it to one.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(null, 10f);
    private OnMapClickListener onMapClickListener;

    AMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** The stand-in draws no tiles, so the map type changes nothing. */
    public final void setMapType(int mapType) {
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** A tap reports the camera's target, and nothing while the camera has none. */
    void click() {
        if (onMapClickListener != null && camera.target != null) {
            onMapClickListener.onMapClick(camera.target);
        }
    }
}

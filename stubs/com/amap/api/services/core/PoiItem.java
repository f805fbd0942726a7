// Stand-in for AMap search's PoiItem: a point of interest (title, position).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;

    /**
     * Only the point and title are kept; the public PoiItem also carries an id and a snippet,
     * among others.
     */
    public PoiItem(LatLonPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}

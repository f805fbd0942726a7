// Stand-in for AMap search's GeocodeSearch: reverse geocoding answered from the run's place list (PlaceList, system
// property ft.places) instead of AMap's servers.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The address (province, city, district) is the nearest place's; the points of interest are the places within the
 * query's radius, nearest first. The answer comes on the main thread with code 1000 (success), to the listener set by
 * then, as with the real asynchronous call.
 */
public final class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored, since nothing is sent to AMap's servers; the public GeocodeSearch
     * needs it for its network search.
     */
    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, regeocode(query)), CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        final double latitude = query.getPoint().getLatitude();
        final double longitude = query.getPoint().getLongitude();
        // Only the province, city, district and points of interest are filled in; the formatted
        // address, township and the rest that the public RegeocodeAddress gives are not set here.
        RegeocodeAddress address = new RegeocodeAddress();
        PlaceList.Place nearest = PlaceList.nearest(latitude, longitude);
        if (nearest != null) {
            address.setProvince(nearest.province);
            address.setCity(nearest.city);
            address.setDistrict(nearest.district);
        }
        List<PlaceList.Place> around = new ArrayList<PlaceList.Place>();
        for (PlaceList.Place place : PlaceList.load()) {
            if (place.distanceTo(latitude, longitude) <= query.getRadius()) {
                around.add(place);
            }
        }
        Collections.sort(around, new Comparator<PlaceList.Place>() {
            @Override
            public int compare(PlaceList.Place a, PlaceList.Place b) {
                return Float.compare(a.distanceTo(latitude, longitude), b.distanceTo(latitude, longitude));
            }
        });
        List<PoiItem> pois = new ArrayList<PoiItem>();
        for (PlaceList.Place place : around) {
            PoiItem poi = new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.name);
            pois.add(poi);
        }
        address.setPois(pois);
        return address;
    }
}

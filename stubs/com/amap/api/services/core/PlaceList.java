// Not an AMap class: the small list of places that the AMap stand-ins answer from, given as data by the run (the
// system property ft.places names a JSON file); without the property there are no places, so searches find nothing.
package com.amap.api.services.core;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file holds an array of {"id", "name", "address", "province", "city", "district", "adcode", "latitude",
 * "longitude"}. Inputtips, GeocodeSearch and the address of an AMapLocation use it.
 */
public final class PlaceList {

    private static final String PROPERTY = "ft.places";

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String adcode;
        public final double latitude;
        public final double longitude;

        Place(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            address = json.optString("address");
            province = json.optString("province");
            city = json.optString("city");
            district = json.optString("district");
            adcode = json.optString("adcode");
            latitude = json.optDouble("latitude");
            longitude = json.optDouble("longitude");
        }

        /** Metres from this place to the point. */
        public float distanceTo(double latitude, double longitude) {
            float[] results = new float[1];
            Location.distanceBetween(this.latitude, this.longitude, latitude, longitude, results);
            return results[0];
        }
    }

    private PlaceList() {
    }

    /** The places of the file that ft.places names (read on each call); none when the property is not set. */
    public static List<Place> load() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            List<Place> places = new ArrayList<Place>();
            for (int i = 0; i < array.length(); i++) {
                places.add(new Place(array.getJSONObject(i)));
            }
            return places;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the places file " + path + " (system property " + PROPERTY + ")", e);
        }
    }

    /** The place nearest to the point, or null when there are none. */
    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        for (Place place : load()) {
            if (nearest == null || place.distanceTo(latitude, longitude) < nearest.distanceTo(latitude, longitude)) {
                nearest = place;
            }
        }
        return nearest;
    }
}

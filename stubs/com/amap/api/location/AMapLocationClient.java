// Stand-in for AMap location's AMapLocationClient: reports the newest last known location of Android's LocationManager
// (which a Robolectric run can set) instead of locating with the device and AMap's servers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports come on the main thread. With the option's needAddress the address is the nearest place of the run's place
 * list (PlaceList, ft.places). Without a location (or without location permission) it reports an empty location
 * with no address. Reports repeat every interval until no listener is left, or come once with
 * setOnceLocation(true).
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
            // The public client keeps locating until stopLocation; this one also stops once no
            // listener is left, and a later startLocation starts it again.
            if (option.onceLocation || listeners.isEmpty()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (!started) {
            started = true;
            mainHandler.post(report);
        }
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs");
        }
        if (newest == null) {
            return new AMapLocation("lbs");
        }
        AMapLocation location = new AMapLocation(newest);
        if (option.needAddress) {
            PlaceList.Place place = PlaceList.nearest(location.getLatitude(), location.getLongitude());
            if (place != null) {
                location.setAddress(place.province, place.city, place.district);
            }
        }
        return location;
    }
}

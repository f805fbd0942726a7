// Stand-in for AMap search's Inputtips: place suggestions for a typed keyword, answered from the run's place list
// (PlaceList, system property ft.places) instead of AMap's servers.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The suggestions are the places whose name or address contains the keyword (ignoring case), in the list's order. The
 * answer comes on the main thread with code 1000 (success).
 */
public final class Inputtips {
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is ignored in this stub, while AMap's Inputtips uses it to reach its search
     * service.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips(), CODE_SUCCESS);
                }
            }
        });
    }

    private List<Tip> tips() {
        List<Tip> tips = new ArrayList<Tip>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return tips;
        }
        for (PlaceList.Place place : PlaceList.load()) {
            if (place.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || place.address.toLowerCase(Locale.ROOT).contains(keyword)) {
                Tip tip = new Tip();
                tip.setID(place.id);
                tip.setName(place.name);
                tip.setAddress(place.address);
                tip.setDistrict(place.province.equals(place.city)
                        ? place.city + place.district : place.province + place.city + place.district);
                tip.setAdcode(place.adcode);
                tip.setPostion(new LatLonPoint(place.latitude, place.longitude));
                tips.add(tip);
            }
        }
        return tips;
    }
}

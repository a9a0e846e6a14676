/*
 * Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), which no
 * registry serves. No address service is reached: a reverse-geocode query is answered, later on
 * the main thread as the real search does, with an address made from the coordinates, for
 * example "东经116.39, 北纬39.90".
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    /** The AMap coordinate system. */
    public static final String AMAP = "autonavi";
    /** The result code of a search that worked. */
    private static final int SUCCESS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String address = String.format(Locale.ROOT, "%s%.2f, %s%.2f",
                p.getLongitude() < 0 ? "西经" : "东经", Math.abs(p.getLongitude()),
                p.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(p.getLatitude()));
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, SUCCESS);
            }
        });
    }
}

/*
 * Stand-in for the AMap SDK's SmoothMoveMarker (com.amap.api.maps.utils.overlay), which no
 * registry serves: a marker that moves along the points it is given, at an even speed, over the
 * total duration, in steps on the main looper. After each step it tells its listener the distance
 * in metres still to go, 0 at the last point.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 100;
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    /** Distance from the first point to each point, in metres. */
    private double[] along = new double[0];
    private long totalMs = 0;
    private long startedAt;
    private int index;
    private Marker marker;
    private MoveListener listener;

    public interface MoveListener {
        void move(double distance);
    }

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Puts the marker on the first point and stops any move. */
    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points = new ArrayList<>(points);
        along = new double[this.points.size()];
        for (int i = 1; i < along.length; i++) {
            along[i] = along[i - 1] + metres(this.points.get(i - 1), this.points.get(i));
        }
        index = 0;
        if (!this.points.isEmpty()) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().icon(descriptor)
                        .position(this.points.get(0)));
            } else {
                marker.setPosition(this.points.get(0));
            }
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    /** Starts again from the first point. */
    public void startSmoothMove() {
        if (points.size() < 2) return;
        handler.removeCallbacks(step);
        index = 0;
        marker.setPosition(points.get(0));
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(step, STEP_MS);
    }

    public Marker getMarker() {
        return marker;
    }

    /** The index of the point that begins the stretch the marker is on. */
    public int getIndex() {
        return index;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            double total = along[along.length - 1];
            double fraction = totalMs <= 0 ? 1
                    : Math.min(1, (SystemClock.uptimeMillis() - startedAt) / (double) totalMs);
            double done = total * fraction;
            while (index < along.length - 2 && along[index + 1] <= done) {
                index++;
            }
            LatLng a = points.get(index), b = points.get(index + 1);
            double stretch = along[index + 1] - along[index];
            double t = fraction >= 1 ? 1 : stretch == 0 ? 0 : (done - along[index]) / stretch;
            marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                    a.longitude + (b.longitude - a.longitude) * t));
            if (fraction < 1) handler.postDelayed(this, STEP_MS);
            if (listener != null) listener.move(fraction >= 1 ? 0 : total - done);
        }
    };

    private static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

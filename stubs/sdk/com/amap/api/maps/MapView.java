/*
 * Stand-in for the AMap SDK's MapView (com.amap.api.maps), which no registry serves. No map
 * renderer is rebuilt: it is a plain view holding one AMap, drawing what is on it (lines, circles,
 * markers as dots) on a blank ground in Web Mercator around the camera, and a drag pans the
 * camera. Above each marker whose info window is shown it holds the view that the map's
 * InfoWindowAdapter gave. The camera is kept across onSaveInstanceState / onCreate.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a one-finger drag moves the camera here, by panning; pinching does not zoom it, unlike the
 * real AMap MapView, which zooms on a pinch.
 */
public class MapView extends FrameLayout {
    private static final double EARTH_RADIUS = 6378137;
    private static final int MARKER_RADIUS = 12;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null
                : savedInstanceState.getDoubleArray(stateKey());
        if (saved != null) {
            map.setCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2]), true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(stateKey(),
                new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    /** Nothing runs in the background, so there is nothing to start, stop or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private String stateKey() {
        return "MapView.camera." + getId();
    }

    /** Told by its AMap of each change, from any thread. */
    void changed() {
        post(placeInfoWindows);
    }

    /** Keeps one child for each marker whose info window is shown: the view that it was given. */
    private final Runnable placeInfoWindows = new Runnable() {
        @Override
        public void run() {
            List<View> shown = new ArrayList<>();
            for (Marker marker : map.getMapScreenMarkers()) {
                if (marker.infoWindow() != null && marker.getPosition() != null) {
                    shown.add(marker.infoWindow());
                }
            }
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (!shown.contains(getChildAt(i))) removeViewAt(i);
            }
            for (View window : shown) {
                if (window.getParent() != MapView.this) {
                    if (window.getParent() != null) ((ViewGroup) window.getParent()).removeView(window);
                    addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
            requestLayout();
            invalidate();
        }
    };

    /** Each info window stands centred above its marker's dot. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CameraPosition camera = map.getCameraPosition();
        for (Marker marker : map.getMapScreenMarkers()) {
            View window = marker.infoWindow();
            if (window != null && window.getParent() == this && marker.getPosition() != null) {
                int x = Math.round(x(camera, marker.getPosition())) - window.getMeasuredWidth() / 2;
                int y = Math.round(y(camera, marker.getPosition())) - MARKER_RADIUS;
                window.layout(x, y - window.getMeasuredHeight(), x + window.getMeasuredWidth(), y);
            }
        }
    }

    static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    /** Pixels for the whole world's width at this zoom. */
    private static double worldPixels(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private float x(CameraPosition camera, LatLng point) {
        return (float) (getWidth() / 2.0
                + (point.longitude - camera.target.longitude) * worldPixels(camera.zoom) / 360);
    }

    private float y(CameraPosition camera, LatLng point) {
        return (float) (getHeight() / 2.0 - (mercatorY(point.latitude)
                - mercatorY(camera.target.latitude)) * worldPixels(camera.zoom) / (2 * Math.PI));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraPosition camera = map.getCameraPosition();
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE6));
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                LatLng p = line.getPoints().get(i);
                if (i == 0) path.moveTo(x(camera, p), y(camera, p));
                else path.lineTo(x(camera, p), y(camera, p));
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Circle circle : map.getCircles()) {
            LatLng c = circle.getCenter();
            double metresPerPixel = 2 * Math.PI * EARTH_RADIUS
                    * Math.cos(Math.toRadians(c.latitude)) / worldPixels(camera.zoom);
            float r = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(x(camera, c), y(camera, c), r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            // Every circle's outline is stroked dark grey in this stub, whereas the real map
            // strokes each circle in the colour set on its own options.
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(x(camera, c), y(camera, c), r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() != null) {
                canvas.drawCircle(x(camera, marker.getPosition()), y(camera, marker.getPosition()),
                        MARKER_RADIUS, paint);
            }
        }
    }

    /** A drag moves the camera the other way, as if the ground were pulled along. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                CameraPosition camera = map.getCameraPosition();
                double world = worldPixels(camera.zoom);
                double lon = camera.target.longitude - (event.getX() - lastX) * 360 / world;
                double lat = latitudeOf(mercatorY(camera.target.latitude)
                        + (event.getY() - lastY) * 2 * Math.PI / world);
                lastX = event.getX();
                lastY = event.getY();
                map.setCamera(new CameraPosition(new LatLng(lat, lon), camera.zoom),
                        event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(event);
    }
}

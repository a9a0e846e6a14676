/*
 * Stand-in for the AMap SDK's Marker (com.amap.api.maps.model), which no registry serves: a point
 * kept on an AMap. Showing its info window asks the map's InfoWindowAdapter for the view, as the
 * real map does before it draws the window.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final Runnable changed;
    private LatLng position;
    private View infoWindow;

    /** Made by AMap.addMarker; changed asks the map view to draw again. */
    public Marker(AMap map, MarkerOptions options, Runnable changed) {
        this.map = map;
        this.changed = changed;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            View view = adapter.getInfoWindow(this);
            infoWindow = view != null ? view : adapter.getInfoContents(this);
        }
        changed.run();
    }

    /** The view that the InfoWindowAdapter gave, while the info window is shown; for MapView. */
    public View infoWindow() {
        return infoWindow;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }
}

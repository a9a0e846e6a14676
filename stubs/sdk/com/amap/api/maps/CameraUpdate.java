/*
 * Stand-in for the AMap SDK's CameraUpdate (com.amap.api.maps), which no registry serves: a move
 * of the camera to a point and zoom, or to the view that fits a box.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, on a map view of width by height pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) return new CameraPosition(target, zoom);
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double south = MapView.mercatorY(sw.latitude), north = MapView.mercatorY(ne.latitude);
        LatLng center = new LatLng(MapView.latitudeOf((south + north) / 2),
                (sw.longitude + ne.longitude) / 2);
        float newZoom = current.zoom;
        int w = width - 2 * padding, h = height - 2 * padding;
        if (w > 0 && h > 0) {
            // The largest zoom at which the box fits inside the padded view.
            double lonSpan = Math.max(ne.longitude - sw.longitude, 1e-9);
            double ySpan = Math.max(north - south, 1e-9);
            double scale = Math.min(w * 360 / lonSpan, h * 2 * Math.PI / ySpan);
            newZoom = (float) Math.max(3, Math.min(19, Math.log(scale / 256) / Math.log(2)));
        }
        return new CameraPosition(center, newZoom);
    }
}

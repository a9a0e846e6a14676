/*
 * Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api.maps.model), which no registry
 * serves: the drawable resource that a marker is shown with.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}

/*
 * Stand-in for the AMap SDK's BitmapDescriptorFactory (com.amap.api.maps.model), which no
 * registry serves: makes a marker icon from a drawable resource.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}

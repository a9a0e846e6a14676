/*
 * Holds one longitude and latitude pair that cannot change after construction, since it has
 * getters only.
 */
package com.zentebex.lian.util.gaode;

/**
 * 经纬度，供 LngLatEvaluator 做插值
 */
public class LngLat {
    private double lng;
    private double lat;

    public LngLat(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}

/*
 * Stand-in for the AMap location SDK's DPoint (com.amap.api.location), which no registry serves:
 * a latitude/longitude pair in degrees.
 */
package com.amap.api.location;

public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

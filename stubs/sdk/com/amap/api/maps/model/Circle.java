/*
 * Stand-in for the AMap SDK's Circle (com.amap.api.maps.model), which no registry serves: a
 * circle kept on an AMap, whose centre can be moved.
 */
package com.amap.api.maps.model;

public final class Circle {
    private final Runnable changed;
    private LatLng center;
    private final double radius;
    private final int fillColor;
    private final float strokeWidth;

    /** Made by AMap.addCircle; changed asks the map view to draw again. */
    public Circle(CircleOptions options, Runnable changed) {
        this.changed = changed;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeWidth = options.strokeWidth;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        changed.run();
    }

    public LatLng getCenter() {
        return center;
    }

    /** In metres. */
    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}

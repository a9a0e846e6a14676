/*
 * Holds one location fix: an int id, latitude and longitude as doubles, and the creation time as a
 * string, all set in the constructor and read through getters.
 */
package com.zentebex.lian.data;

/**
 * 定位
 */
public class getLocationData {
    private int id;
    private double lat;
    /**
     * Coordinates are stored exactly as given, and toString prints them with Java's default double
     * formatting.
     */
    private double lon;
    private String create_time;

    public getLocationData(int id, double lat, double lon, String create_time) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.create_time = create_time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        return "getLocationData{" +
                "id=" + id +
                ", lat=" + lat +
                ", lon=" + lon +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}

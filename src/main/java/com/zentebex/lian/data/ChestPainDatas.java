/*
 * Holds one nearby hospital entry: hospital, address, distance, lons and lats, all kept as
 * strings.
 */
package com.zentebex.lian.data;

/**
 * 附近医院
 */
public class ChestPainDatas {
    private String hospital;
    private String address;
    private String distance;
    private String lons;
    private String lats;

    /**
     * Every argument is a String, so order matters. lons comes before lats, and swapping them
     * still compiles but flips the coordinates.
     */
    public ChestPainDatas(String hospital, String address, String distance, String lons, String lats) {
        this.hospital = hospital;
        this.address = address;
        this.distance = distance;
        this.lons = lons;
        this.lats = lats;
    }

    public String getHospital() {
        return hospital;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returned as the stored text; turning distance, lons or lats into numbers is left to the
     * caller.
     */
    public String getDistance() {
        return distance;
    }

    public String getLons() {
        return lons;
    }

    public String getLats() {
        return lats;
    }

    @Override
    public String toString() {
        return "ChestPainDatas{" +
                "hospital='" + hospital + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", lons='" + lons + '\'' +
                ", lats='" + lats + '\'' +
                '}';
    }
}

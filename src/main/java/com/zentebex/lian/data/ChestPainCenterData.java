/*
 * Groups one location record — imei, islocation, accountMobile, lat, lon, create_time, feature and
 * hospital_count — with a list of ChestPainDatas entries. The constructor sets all nine values,
 * and accessors return or replace each one. The list is kept by reference, so later changes to the
 * caller's list show here. lat, lon and hospital_count are strings, so numeric use needs parsing
 * by whoever reads them.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

public class ChestPainCenterData implements Serializable {
    private String imei;
    private String islocation;
    private String accountMobile;
    private String lat;
    private String lon;
    private String create_time;
    private String feature;
    /**
     * The field shares its name with its element type. In expressions the bare name means this
     * field, while List<ChestPainDatas> still names the type. Serializing an instance also
     * serializes this list, which then requires its elements to be serializable.
     */
    private List<ChestPainDatas> ChestPainDatas;

    public ChestPainCenterData(String imei, String islocation, String accountMobile, String lat, String lon, String create_time, String feature, List<ChestPainDatas> chestPainDatas, String hospital_count) {
        this.imei = imei;
        this.islocation = islocation;
        this.accountMobile = accountMobile;
        this.lat = lat;
        this.lon = lon;
        this.create_time = create_time;
        this.feature = feature;
        // No this. prefix is needed because the parameter is lower-case chestPainDatas and the
        // field starts upper-case; the two names differ only by case.
        ChestPainDatas = chestPainDatas;
        // hospital_count is declared below the accessors, but declaration position does not matter
        // for assignments in a constructor.
        this.hospital_count = hospital_count;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIslocation() {
        return islocation;
    }

    public void setIslocation(String islocation) {
        this.islocation = islocation;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public List<ChestPainDatas> getChestPainDatas() {
        return ChestPainDatas;
    }

    public void setChestPainDatas(List<ChestPainDatas> chestPainDatas) {
        ChestPainDatas = chestPainDatas;
    }

    public String getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(String hospital_count) {
        this.hospital_count = hospital_count;
    }

    /**
     * Set by the constructor like the others, even though it is declared last; placement has no
     * effect on behaviour or on toString order.
     */
    private String hospital_count;

    @Override
    public String toString() {
        return "ChestPainCenterData{" +
                "imei='" + imei + '\'' +
                ", islocation='" + islocation + '\'' +
                ", accountMobile='" + accountMobile + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", create_time='" + create_time + '\'' +
                ", feature='" + feature + '\'' +
                ", ChestPainDatas=" + ChestPainDatas +
                ", hospital_count='" + hospital_count + '\'' +
                '}';
    }
}

/*
 * Carries one bound-device record as plain Serializable fields: id, name, headimg, device phone
 * and name, battery, owner gender and birth, bind_time, statusVal, serviceDay, imei and sfz. The
 * thirteen-argument constructor sets every field. Getters and setters read and replace them one at
 * a time, and toString prints all of them. No value is checked or converted on the way in, so
 * nulls and out-of-range numbers are stored as given.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class BindData implements Serializable {
    /**
     * All fields are package-private, so code in the same package can read and write them
     * directly, bypassing the setters.
     */
    int id;
    String name;
    String headimg;
    String deviceMobi;
    int battery;
    String ownerGende;
    String ownerBirth;
    String deviceName;
    /**
     * bind_time and serviceDay are ints, so a source value with a fraction or beyond the int range
     * has to be converted before construction.
     */
    int bind_time;
    String statusVal;
    int serviceDay;
    String imei;
    String sfz;

    /**
     * Thirteen positional arguments, most of them String. A swap between two same-typed
     * neighbours, such as ownerGende and ownerBirth or imei and sfz, compiles and silently stores
     * each value under the other field.
     */
    public BindData(int id, String name, String headimg, String deviceMobi, int battery, String ownerGende, String ownerBirth, String deviceName, int bind_time, String statusVal, int serviceDay, String imei, String sfz) {
        this.id = id;
        this.name = name;
        this.headimg = headimg;
        this.deviceMobi = deviceMobi;
        this.battery = battery;
        this.ownerGende = ownerGende;
        this.ownerBirth = ownerBirth;
        this.deviceName = deviceName;
        this.bind_time = bind_time;
        this.statusVal = statusVal;
        this.serviceDay = serviceDay;
        this.imei = imei;
        this.sfz = sfz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getDeviceMobi() {
        return deviceMobi;
    }

    public void setDeviceMobi(String deviceMobi) {
        this.deviceMobi = deviceMobi;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getOwnerGende() {
        return ownerGende;
    }

    public void setOwnerGende(String ownerGende) {
        this.ownerGende = ownerGende;
    }

    public String getOwnerBirth() {
        return ownerBirth;
    }

    public void setOwnerBirth(String ownerBirth) {
        this.ownerBirth = ownerBirth;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getBind_time() {
        return bind_time;
    }

    public void setBind_time(int bind_time) {
        this.bind_time = bind_time;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    public int getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(int serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    /**
     * Prints every field, including imei and sfz, in full, with quotes around the strings and none
     * around the ints.
     */
    @Override
    public String toString() {
        return "BindData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                ", deviceMobi='" + deviceMobi + '\'' +
                ", battery=" + battery +
                ", ownerGende='" + ownerGende + '\'' +
                ", ownerBirth='" + ownerBirth + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", bind_time=" + bind_time +
                ", statusVal='" + statusVal + '\'' +
                ", serviceDay=" + serviceDay +
                ", imei='" + imei + '\'' +
                ", sfz='" + sfz + '\'' +
                '}';
    }
}

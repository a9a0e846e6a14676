/*
 * Describes a guarded device and its wearer. It holds identity values (id, imei, name, headimg,
 * phone), device facts (deviceName, deviceType, deviceVersion, battery, fallingAlarm), service
 * facts (serviceDay, statusVal, service_time, serviceStatus, statusCode), an islocation flag with
 * lat and lon, and bind_time and create_time. One 21-argument constructor sets every field.
 * Accessors read and replace fields individually, and toString prints them all. Nothing is
 * validated, so any value passed in is stored as is.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class GuardianData implements Serializable {
    private int id;
    private String imei;
    private String name;
    private String headimg;
    private int battery;
    private String deviceName;
    private String deviceType;//设备类型
    /**
     * fallingAlarm is kept as a string rather than a flag; this class gives no meaning to its
     * values.
     */
    private String fallingAlarm;
    private String deviceVersion;
    /**
     * bind_time is an int, while create_time and service_time are strings; no conversion between
     * these representations happens here.
     */
    private int bind_time;
    private int type;//类型
    /**
     * lat and lon are stored whatever this flag holds; nothing in the class ties the coordinates
     * to it.
     */
    private int islocation;//是否有地址
    private int serviceDay;//服务天数
    private String statusVal;//服务状态
    /**
     * Coordinates are doubles here, whereas ChestPainCenterData keeps lat and lon as strings, so
     * moving values between the two needs parsing or formatting.
     */
    private double lat;
    private double lon;
    private String create_time;
    private String phone;
    private String service_time;
    /**
     * serviceStatus and statusCode are independent strings next to statusVal; no code here keeps
     * the three consistent with each other.
     */
    private String serviceStatus;
    private String statusCode;

    /**
     * Twenty-one positional arguments. After statusVal the order is lat, lon, create_time, phone,
     * service_time, serviceStatus and statusCode. Neighbours often share a type (String pairs, the
     * lat/lon doubles, the int run of bind_time, type, islocation and serviceDay), so a swapped
     * pair compiles and stores values under the wrong field.
     */
    public GuardianData(int id, String imei, String name, String headimg, int battery, String deviceName, String deviceType, String fallingAlarm, String deviceVersion, int bind_time, int type, int islocation, int serviceDay, String statusVal, double lat, double lon, String create_time, String phone, String service_time, String serviceStatus, String statusCode) {
        this.id = id;
        this.imei = imei;
        this.name = name;
        this.headimg = headimg;
        this.battery = battery;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.fallingAlarm = fallingAlarm;
        this.deviceVersion = deviceVersion;
        this.bind_time = bind_time;
        this.type = type;
        this.islocation = islocation;
        this.serviceDay = serviceDay;
        this.statusVal = statusVal;
        this.lat = lat;
        this.lon = lon;
        this.create_time = create_time;
        this.phone = phone;
        this.service_time = service_time;
        this.serviceStatus = serviceStatus;
        this.statusCode = statusCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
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

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFallingAlarm() {
        return fallingAlarm;
    }

    public void setFallingAlarm(String fallingAlarm) {
        this.fallingAlarm = fallingAlarm;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getBind_time() {
        return bind_time;
    }

    public void setBind_time(int bind_time) {
        this.bind_time = bind_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIslocation() {
        return islocation;
    }

    public void setIslocation(int islocation) {
        this.islocation = islocation;
    }

    public int getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(int serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    /**
     * Returns the stored double unchanged, with no range check; a value outside -90 to 90 is
     * passed through as given.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Same as getLat: no range check, so a longitude outside -180 to 180 is passed through
     * untouched.
     */
    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Prints every field in declaration order. Strings are quoted, while numbers and doubles such
     * as lat=0.0 are printed bare.
     */
    @Override
    public String toString() {
        return "GuardianData{" +
                "id=" + id +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                ", battery=" + battery +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", fallingAlarm='" + fallingAlarm + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", bind_time=" + bind_time +
                ", type=" + type +
                ", islocation=" + islocation +
                ", serviceDay=" + serviceDay +
                ", statusVal='" + statusVal + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", create_time='" + create_time + '\'' +
                ", phone='" + phone + '\'' +
                ", service_time='" + service_time + '\'' +
                ", serviceStatus='" + serviceStatus + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}

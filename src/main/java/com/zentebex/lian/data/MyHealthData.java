/*
 * Holds one record of 28 fields: identifiers, owner details, values such as heartRate, dbp, sdp,
 * oxygen and bloodSugar, status fields, two report dates, and an optional block of six doctor
 * fields. One of two constructors fills it, depending on whether the doctor fields are supplied,
 * and plain getters and setters then read or overwrite single fields with no checks. Numeric
 * values are split between int and String fields, so callers must know each field's type before
 * parsing or comparing. toString renders every field for logging.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming a field changes it, and previously serialized instances then fail to deserialize
 * with InvalidClassException.
 */
public class MyHealthData implements Serializable {


    /**
     * The int fields cannot hold null, so a missing value has to be passed as some number such as
     * 0, which readers cannot tell apart from a real zero.
     */
    private int id;
    private String imei;
    private String name;
    private String ownerGender;
    private int battery;
    private int type;
    private int ownerAge;
    private int heartRate;
    private int dbp;
    private int sdp;
    /**
     * From here on every field is a String, including oxygen, pedometer and bloodSugar, so their
     * contents stay exactly as supplied and need parsing before any arithmetic.
     */
    private String oxygen;
    private String statusVal;
    private String pedometer;
    private String headimg;
    private String message;
    private String message_time;
    private String bloodSugar;
    private String service_time;
    private String serviceStatus;
    private String statusCode;
    private String dailyPaperDate;
    private String weeklyPaperDate;
    /**
     * These six fields are assigned only by the longer constructor or their own setters; an object
     * built with the 22-argument constructor keeps them null.
     */
    private String doctor_uid;
    private String realname;
    private String avatar;
    private String hospital;
    private String position;
    private String department;

    /**
     * Leaves the six doctor fields null. The six adjacent int parameters battery through sdp share
     * a type, so passing them out of order compiles and stores, for example, a heartRate value in
     * ownerAge.
     */
    public MyHealthData(int id, String imei, String name, String ownerGender, int battery, int type, int ownerAge, int heartRate, int dbp, int sdp, String oxygen, String statusVal, String pedometer, String headimg, String message, String message_time, String bloodSugar, String service_time, String serviceStatus, String statusCode, String dailyPaperDate, String weeklyPaperDate) {
        this.id = id;
        this.imei = imei;
        this.name = name;
        this.ownerGender = ownerGender;
        this.battery = battery;
        this.type = type;
        this.ownerAge = ownerAge;
        this.heartRate = heartRate;
        this.dbp = dbp;
        this.sdp = sdp;
        this.oxygen = oxygen;
        this.statusVal = statusVal;
        this.pedometer = pedometer;
        this.headimg = headimg;
        this.message = message;
        this.message_time = message_time;
        this.bloodSugar = bloodSugar;
        this.service_time = service_time;
        this.serviceStatus = serviceStatus;
        this.statusCode = statusCode;
        this.dailyPaperDate = dailyPaperDate;
        this.weeklyPaperDate = weeklyPaperDate;
    }


    /**
     * Repeats every assignment of the 22-argument constructor instead of chaining to it, so a new
     * or changed field must be edited in both. The 18 consecutive String parameters from oxygen to
     * department can be swapped without a compile error.
     */
    public MyHealthData(int id, String imei, String name, String ownerGender, int battery, int type, int ownerAge, int heartRate, int dbp, int sdp, String oxygen, String statusVal, String pedometer, String headimg, String message, String message_time, String bloodSugar, String service_time, String serviceStatus, String statusCode, String dailyPaperDate, String weeklyPaperDate, String doctor_uid, String realname, String avatar, String hospital, String position, String department) {
        this.id = id;
        this.imei = imei;
        this.name = name;
        this.ownerGender = ownerGender;
        this.battery = battery;
        this.type = type;
        this.ownerAge = ownerAge;
        this.heartRate = heartRate;
        this.dbp = dbp;
        this.sdp = sdp;
        this.oxygen = oxygen;
        this.statusVal = statusVal;
        this.pedometer = pedometer;
        this.headimg = headimg;
        this.message = message;
        this.message_time = message_time;
        this.bloodSugar = bloodSugar;
        this.service_time = service_time;
        this.serviceStatus = serviceStatus;
        this.statusCode = statusCode;
        this.dailyPaperDate = dailyPaperDate;
        this.weeklyPaperDate = weeklyPaperDate;
        this.doctor_uid = doctor_uid;
        this.realname = realname;
        this.avatar = avatar;
        this.hospital = hospital;
        this.position = position;
        this.department = department;
    }

    /**
     * Getters return the stored value directly with no defaulting; String getters may return null,
     * as the doctor ones do whenever the shorter constructor was used.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters accept any value, including negative ints or null Strings, and change only their own
     * field.
     */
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

    public String getOwnerGender() {
        return ownerGender;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOwnerAge() {
        return ownerAge;
    }

    public void setOwnerAge(int ownerAge) {
        this.ownerAge = ownerAge;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getSdp() {
        return sdp;
    }

    public void setSdp(int sdp) {
        this.sdp = sdp;
    }

    /**
     * oxygen is text unlike heartRate, so comparing needs conversion: Integer.parseInt("95") gives
     * 95, while a non-numeric value throws NumberFormatException.
     */
    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    public String getPedometer() {
        return pedometer;
    }

    public void setPedometer(String pedometer) {
        this.pedometer = pedometer;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    /**
     * A value like "5.6" needs Double.parseDouble; Integer.parseInt would throw on the decimal
     * point.
     */
    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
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
     * Dates are kept in whatever text format the supplier used; String comparison matches time
     * order only if every value shares one zero-padded format.
     */
    public String getDailyPaperDate() {
        return dailyPaperDate;
    }

    public void setDailyPaperDate(String dailyPaperDate) {
        this.dailyPaperDate = dailyPaperDate;
    }

    public String getWeeklyPaperDate() {
        return weeklyPaperDate;
    }

    public void setWeeklyPaperDate(String weeklyPaperDate) {
        this.weeklyPaperDate = weeklyPaperDate;
    }

    public String getDoctor_uid() {
        return doctor_uid;
    }

    public void setDoctor_uid(String doctor_uid) {
        this.doctor_uid = doctor_uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * int fields print bare and String fields in single quotes, so id 5 shows as id=5 while a null
     * name shows as name='null'.
     */
    @Override
    public String toString() {
        return "MyHealthData{" +
                "id=" + id +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", ownerGender='" + ownerGender + '\'' +
                ", battery=" + battery +
                ", type=" + type +
                ", ownerAge=" + ownerAge +
                ", heartRate=" + heartRate +
                ", dbp=" + dbp +
                ", sdp=" + sdp +
                ", oxygen='" + oxygen + '\'' +
                ", statusVal='" + statusVal + '\'' +
                ", pedometer='" + pedometer + '\'' +
                ", headimg='" + headimg + '\'' +
                ", message='" + message + '\'' +
                ", message_time='" + message_time + '\'' +
                ", bloodSugar='" + bloodSugar + '\'' +
                ", service_time='" + service_time + '\'' +
                ", serviceStatus='" + serviceStatus + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", dailyPaperDate='" + dailyPaperDate + '\'' +
                ", weeklyPaperDate='" + weeklyPaperDate + '\'' +
                ", doctor_uid='" + doctor_uid + '\'' +
                ", realname='" + realname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", hospital='" + hospital + '\'' +
                ", position='" + position + '\'' +
                ", department='" + department + '\'' +
                '}';
    }
}

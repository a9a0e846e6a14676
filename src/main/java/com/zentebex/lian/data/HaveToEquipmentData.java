/*
 * Describes one device together with its sub-accounts. It holds identity and owner fields (id,
 * imei, name, headimg, idcard, ownerGender, ownerAge), device fields (type, current, battery,
 * deviceName, deviceType, deviceVersion), service fields (serviceDay, statusVal, service_time,
 * statusCode, serviceStatus) and a list of subAccountData. The shorter constructor sets sixteen
 * fields and leaves service_time, statusCode and serviceStatus null; the longer one sets all
 * nineteen. Accessors return or replace each field. The sub-account list is kept by reference
 * rather than copied.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

public class HaveToEquipmentData implements Serializable {
    private int id;
    private String imei;
    private int type;
    /**
     * current is an int whose values this class neither checks nor interprets; it is only stored
     * and returned.
     */
    private int current;
    private String name;
    private int battery;
    private String ownerGender;
    private int ownerAge;
    private int serviceDay;
    private String headimg;
    private String idcard;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    private String statusVal;
    /**
     * Only the longer constructor sets this and the next two fields; after the shorter one they
     * stay null until their setters are called.
     */
    private String service_time;
    private String statusCode;
    private String serviceStatus;
    /**
     * Stored by reference from the constructor or setter. The class never creates or copies a
     * list, so this is null unless a caller supplies one. Serializing an instance also serializes
     * this list, which then requires subAccountData to be serializable.
     */
    private List<subAccountData> subAccount;

    /**
     * Short form with sixteen arguments. service_time, statusCode and serviceStatus remain null,
     * so their getters return null and toString prints null for them; for example, getStatusCode()
     * right after this constructor returns null.
     */
    public HaveToEquipmentData(int id, String imei, int type, int current, String name, int battery, String ownerGender, int ownerAge, int serviceDay, String headimg, String idcard, String deviceName, String deviceType, String deviceVersion, String statusVal, List<subAccountData> subAccount) {
        this.id = id;
        this.imei = imei;
        this.type = type;
        this.current = current;
        this.name = name;
        this.battery = battery;
        this.ownerGender = ownerGender;
        this.ownerAge = ownerAge;
        this.serviceDay = serviceDay;
        this.headimg = headimg;
        this.idcard = idcard;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.statusVal = statusVal;
        this.subAccount = subAccount;
    }

    /**
     * Full form with nineteen arguments. The three extra strings sit between statusVal and
     * subAccount, so a call with nineteen arguments picks this overload and one with sixteen picks
     * the other. Because so many neighbours are Strings, a shifted argument still compiles and
     * lands in the wrong field.
     */
    public HaveToEquipmentData(int id, String imei, int type, int current, String name, int battery, String ownerGender, int ownerAge, int serviceDay, String headimg, String idcard, String deviceName, String deviceType, String deviceVersion, String statusVal, String service_time, String statusCode, String serviceStatus, List<subAccountData> subAccount) {
        this.id = id;
        this.imei = imei;
        this.type = type;
        this.current = current;
        this.name = name;
        this.battery = battery;
        this.ownerGender = ownerGender;
        this.ownerAge = ownerAge;
        this.serviceDay = serviceDay;
        this.headimg = headimg;
        this.idcard = idcard;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.statusVal = statusVal;
        this.service_time = service_time;
        this.statusCode = statusCode;
        this.serviceStatus = serviceStatus;
        this.subAccount = subAccount;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getOwnerGender() {
        return ownerGender;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public int getOwnerAge() {
        return ownerAge;
    }

    public void setOwnerAge(int ownerAge) {
        this.ownerAge = ownerAge;
    }

    public int getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(int serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    /**
     * Returns the same list object that is held here, so adding to or removing from the result
     * changes this instance's contents directly.
     */
    public List<subAccountData> getSubAccount() {
        return subAccount;
    }

    /**
     * Replaces the list reference without copying; later edits to the caller's list show in this
     * instance.
     */
    public void setSubAccount(List<subAccountData> subAccount) {
        this.subAccount = subAccount;
    }

    /**
     * Returns null when the object was built with the sixteen-argument constructor and
     * setServiceStatus was never called.
     */
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Prints all nineteen fields. The subAccount list is printed through the list's own toString,
     * which calls toString on each subAccountData element; a null list prints as null.
     */
    @Override
    public String toString() {
        return "HaveToEquipmentData{" +
                "id=" + id +
                ", imei='" + imei + '\'' +
                ", type=" + type +
                ", current=" + current +
                ", name='" + name + '\'' +
                ", battery=" + battery +
                ", ownerGender='" + ownerGender + '\'' +
                ", ownerAge=" + ownerAge +
                ", serviceDay=" + serviceDay +
                ", headimg='" + headimg + '\'' +
                ", idcard='" + idcard + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", statusVal='" + statusVal + '\'' +
                ", service_time='" + service_time + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", serviceStatus='" + serviceStatus + '\'' +
                ", subAccount=" + subAccount +
                '}';
    }
}

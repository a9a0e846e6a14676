/*
 * Holds a flat, mutable record of 53 String values and can be written and read through Java's
 * built-in serialization. The one constructor takes every value by position and stores each in its
 * matching field. After that, each field has its own getter and setter that read or replace just
 * that field, with no checks, conversions or derived values. No field depends on another, so calls
 * may come in any order and changing one value leaves the others as they were. Instances are not
 * synchronized, so one shared between threads needs outside coordination.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding,
 * removing or retyping a field changes that value, and bytes serialized before the change then
 * fail to deserialize with InvalidClassException. Every field is a String, which is itself
 * Serializable, so no field blocks serialization.
 */
public class NewFileForDetailsData implements Serializable {
    /**
     * All 53 fields are String, even those holding values that look numeric, such as weight,
     * height, battery and the bp and hrm thresholds. Nothing in this class parses or range-checks
     * them, so any code that computes with them must parse the text itself and handle empty, null
     * or malformed values.
     */
    private String id;
    private String imei;
    private String name;
    private String headimg;
    private String ownerGender;
    private String ownerBirthday;
    private String weight;
    private String height;
    private String address;
    private String idcard;
    private String ownerBloodType;
    private String battery;
    private String deviceMobileNo;
    private String deviceVersion;
    private String deviceColor;
    private String deviceName;
    private String deviceType;
    private String restricted;
    private String fallingAlarm;
    /**
     * Each High/Low pair here is two independent fields and nothing ties them together. A pair
     * such as bpThresholdHigh "80" with bpThresholdLow "120" is stored exactly as given, and
     * setting one never adjusts the other.
     */
    private String bpThresholdHigh;
    private String bpThresholdLow;
    /**
     * The correction pair is separate from the threshold pair above it: changing bpCorrectionHigh
     * or bpCorrectionLow leaves both thresholds untouched, and no code here applies a correction
     * to any value.
     */
    private String bpCorrectionHigh;
    private String bpCorrectionLow;
    private String hrmThresholdHigh;
    private String hrmThresholdLow;
    private String maritalStatus;
    private String fertilityStatus;
    private String surgicalTrauma;
    private String familyHistory;
    private String drugAllergy;
    private String foodAllergy;
    private String smokingHistory;
    private String drinkHistory;
    private String drinkRate;
    private String sleepQuality;
    private String motionRate;
    private String sportsMode;
    private String motionDuration;
    private String dietaryStructure;
    private String foodTaste;
    private String note;
    /**
     * cycle and setcycle are distinct fields with their own accessors; writing one through its
     * setter never changes the other.
     */
    private String cycle;
    private String setcycle;
    private String agentid;
    private String serviceName;
    /**
     * The five *_time fields keep snake_case names, and so do their accessors (getOpen_time,
     * setCreate_time and so on), unlike the camelCase fields above. Any code that maps properties
     * by accessor name sees these exact spellings.
     */
    private String open_time;
    private String service_time;
    private String bind_time;
    private String create_time;
    private String update_time;
    private String type;
    private String statusCode;
    private String serviceStatus;

    /**
     * This is the only constructor, so Java supplies no no-argument one and every instance must be
     * built with all 53 values. All parameters are String and matched by position only, so
     * swapping two arguments still compiles. A call meant to give weight "70" and height "175"
     * that lists them in reverse order stores weight "175" and height "70" with no error.
     */
    public NewFileForDetailsData(String id, String imei, String name, String headimg, String ownerGender, String ownerBirthday, String weight, String height, String address, String idcard, String ownerBloodType, String battery, String deviceMobileNo, String deviceVersion, String deviceColor, String deviceName, String deviceType, String restricted, String fallingAlarm, String bpThresholdHigh, String bpThresholdLow, String bpCorrectionHigh, String bpCorrectionLow, String hrmThresholdHigh, String hrmThresholdLow, String maritalStatus, String fertilityStatus, String surgicalTrauma, String familyHistory, String drugAllergy, String foodAllergy, String smokingHistory, String drinkHistory, String drinkRate, String sleepQuality, String motionRate, String sportsMode, String motionDuration, String dietaryStructure, String foodTaste, String note, String cycle, String setcycle, String agentid, String serviceName, String open_time, String service_time, String bind_time, String create_time, String update_time, String type, String statusCode, String serviceStatus) {
        // Each assignment keeps the caller's String reference as is, and null arguments are stored
        // as null. Because String is immutable, the caller cannot later change what this object
        // holds.
        this.id = id;
        this.imei = imei;
        this.name = name;
        this.headimg = headimg;
        this.ownerGender = ownerGender;
        this.ownerBirthday = ownerBirthday;
        this.weight = weight;
        this.height = height;
        this.address = address;
        this.idcard = idcard;
        this.ownerBloodType = ownerBloodType;
        this.battery = battery;
        this.deviceMobileNo = deviceMobileNo;
        this.deviceVersion = deviceVersion;
        this.deviceColor = deviceColor;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.restricted = restricted;
        this.fallingAlarm = fallingAlarm;
        this.bpThresholdHigh = bpThresholdHigh;
        this.bpThresholdLow = bpThresholdLow;
        this.bpCorrectionHigh = bpCorrectionHigh;
        this.bpCorrectionLow = bpCorrectionLow;
        this.hrmThresholdHigh = hrmThresholdHigh;
        this.hrmThresholdLow = hrmThresholdLow;
        this.maritalStatus = maritalStatus;
        this.fertilityStatus = fertilityStatus;
        this.surgicalTrauma = surgicalTrauma;
        this.familyHistory = familyHistory;
        this.drugAllergy = drugAllergy;
        this.foodAllergy = foodAllergy;
        this.smokingHistory = smokingHistory;
        this.drinkHistory = drinkHistory;
        this.drinkRate = drinkRate;
        this.sleepQuality = sleepQuality;
        this.motionRate = motionRate;
        this.sportsMode = sportsMode;
        this.motionDuration = motionDuration;
        this.dietaryStructure = dietaryStructure;
        this.foodTaste = foodTaste;
        this.note = note;
        this.cycle = cycle;
        this.setcycle = setcycle;
        this.agentid = agentid;
        this.serviceName = serviceName;
        this.open_time = open_time;
        this.service_time = service_time;
        this.bind_time = bind_time;
        this.create_time = create_time;
        this.update_time = update_time;
        this.type = type;
        this.statusCode = statusCode;
        this.serviceStatus = serviceStatus;
    }

    /**
     * Getters return the stored reference directly, and no default is substituted. The result may
     * be null if the constructor or the matching setter received null. Since String is immutable,
     * handing out the reference does not let callers alter this object.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite one field with whatever is passed, including empty strings and null, and
     * touch nothing else. An id set here is not checked for emptiness or uniqueness.
     */
    public void setId(String id) {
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

    public String getOwnerGender() {
        return ownerGender;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public String getOwnerBirthday() {
        return ownerBirthday;
    }

    public void setOwnerBirthday(String ownerBirthday) {
        this.ownerBirthday = ownerBirthday;
    }

    /**
     * No unit is recorded anywhere in this class, and the string comes back exactly as stored, so
     * both "70" and "70kg" are possible values.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getOwnerBloodType() {
        return ownerBloodType;
    }

    public void setOwnerBloodType(String ownerBloodType) {
        this.ownerBloodType =ownerBloodType;
    }

    public String getBattery() {
        return battery;
    }

    /**
     * battery accepts any text; a value like "101" or "-5" is stored without a range check.
     */
    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getDeviceMobileNo() {
        return deviceMobileNo;
    }

    public void setDeviceMobileNo(String deviceMobileNo) {
        this.deviceMobileNo = deviceMobileNo;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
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

    public String getRestricted() {
        return restricted;
    }

    /**
     * restricted is a String, not a boolean, so "1", "true" and "TRUE" count as different values
     * under equals. Code reading it must agree with the writer on one spelling.
     */
    public void setRestricted(String restricted) {
        this.restricted = restricted;
    }

    public String getFallingAlarm() {
        return fallingAlarm;
    }

    public void setFallingAlarm(String fallingAlarm) {
        this.fallingAlarm = fallingAlarm;
    }

    /**
     * The value comes back as text, so a numeric comparison needs parsing first.
     * Integer.parseInt("140") yields 140, while an empty or null value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public String getBpThresholdHigh() {
        return bpThresholdHigh;
    }

    public void setBpThresholdHigh(String bpThresholdHigh) {
        this.bpThresholdHigh = bpThresholdHigh;
    }

    public String getBpThresholdLow() {
        return bpThresholdLow;
    }

    public void setBpThresholdLow(String bpThresholdLow) {
        this.bpThresholdLow =bpThresholdLow;
    }

    public String getBpCorrectionHigh() {
        return bpCorrectionHigh;
    }

    public void setBpCorrectionHigh(String bpCorrectionHigh) {
        this.bpCorrectionHigh = bpCorrectionHigh;
    }

    public String getBpCorrectionLow() {
        return bpCorrectionLow;
    }

    public void setBpCorrectionLow(String bpCorrectionLow) {
        this.bpCorrectionLow =bpCorrectionLow;
    }

    public String getHrmThresholdHigh() {
        return hrmThresholdHigh;
    }

    public void setHrmThresholdHigh(String hrmThresholdHigh) {
        this.hrmThresholdHigh =hrmThresholdHigh;
    }

    public String getHrmThresholdLow() {
        return hrmThresholdLow;
    }

    public void setHrmThresholdLow(String hrmThresholdLow) {
        this.hrmThresholdLow =hrmThresholdLow;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus =maritalStatus;
    }

    public String getFertilityStatus() {
        return fertilityStatus;
    }

    public void setFertilityStatus(String fertilityStatus) {
        this.fertilityStatus = fertilityStatus;
    }

    public String getSurgicalTrauma() {
        return surgicalTrauma;
    }

    public void setSurgicalTrauma(String surgicalTrauma) {
        this.surgicalTrauma =surgicalTrauma;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory =familyHistory;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }

    /**
     * Allergy and history fields take free text with no list format, separator or allowed-value
     * set enforced. Whatever format the caller uses is kept verbatim.
     */
    public void setDrugAllergy(String drugAllergy) {
        this.drugAllergy =drugAllergy;
    }

    public String getFoodAllergy() {
        return foodAllergy;
    }

    public void setFoodAllergy(String foodAllergy) {
        this.foodAllergy = foodAllergy;
    }

    public String getSmokingHistory() {
        return smokingHistory;
    }

    public void setSmokingHistory(String smokingHistory) {
        this.smokingHistory =smokingHistory;
    }

    public String getDrinkHistory() {
        return drinkHistory;
    }

    public void setDrinkHistory(String drinkHistory) {
        this.drinkHistory =drinkHistory;
    }

    public String getDrinkRate() {
        return drinkRate;
    }

    public void setDrinkRate(String drinkRate) {
        this.drinkRate = drinkRate;
    }

    public String getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(String sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public String getMotionRate() {
        return motionRate;
    }

    public void setMotionRate(String motionRate) {
        this.motionRate = motionRate;
    }

    public String getSportsMode() {
        return sportsMode;
    }

    public void setSportsMode(String sportsMode) {
        this.sportsMode =sportsMode;
    }

    public String getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(String motionDuration) {
        this.motionDuration = motionDuration;
    }

    public String getDietaryStructure() {
        return dietaryStructure;
    }

    public void setDietaryStructure(String dietaryStructure) {
        this.dietaryStructure = dietaryStructure;
    }

    public String getFoodTaste() {
        return foodTaste;
    }

    public void setFoodTaste(String foodTaste) {
        this.foodTaste = foodTaste;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getSetcycle() {
        return setcycle;
    }

    public void setSetcycle(String setcycle) {
        this.setcycle =setcycle;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid =agentid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName =serviceName;
    }

    /**
     * Times are held as text in whatever format the supplier used and are never parsed here.
     * String.compareTo orders them character by character, so "9:00" sorts after "10:00"; correct
     * ordering needs parsing or a fixed-width format.
     */
    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time =open_time;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time =service_time;
    }

    public String getBind_time() {
        return bind_time;
    }

    public void setBind_time(String bind_time) {
        this.bind_time =bind_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time =create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time =update_time;
    }

    /**
     * type and statusCode are plain strings with no allowed-value check. Compare them with equals,
     * since == compares references and can be false for equal text.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type =type;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode =statusCode;
    }

    /**
     * serviceStatus is stored apart from statusCode; setting either leaves the other unchanged.
     */
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus =serviceStatus;
    }

    /**
     * Builds one line listing every field in declaration order, with each value wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a null name prints as
        // name='null', the same output as a field holding the literal string "null". Quotes inside
        // a value are not escaped, so a note of it's prints as note='it's'.
        return "NewFileForDetailsData{" +
                "id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                ", ownerGender='" + ownerGender + '\'' +
                ", ownerBirthday='" + ownerBirthday + '\'' +
                ", weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", address='" + address + '\'' +
                ", idcard='" + idcard + '\'' +
                ", ownerBloodType='" + ownerBloodType + '\'' +
                ", battery='" + battery + '\'' +
                ", deviceMobileNo='" + deviceMobileNo + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceColor='" + deviceColor + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", restricted='" + restricted + '\'' +
                ", fallingAlarm='" + fallingAlarm + '\'' +
                ", bpThresholdHigh='" + bpThresholdHigh + '\'' +
                ", bpThresholdLow='" + bpThresholdLow + '\'' +
                ", bpCorrectionHigh='" + bpCorrectionHigh + '\'' +
                ", bpCorrectionLow='" + bpCorrectionLow + '\'' +
                ", hrmThresholdHigh='" + hrmThresholdHigh + '\'' +
                ", hrmThresholdLow='" + hrmThresholdLow + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", fertilityStatus='" + fertilityStatus + '\'' +
                ", surgicalTrauma='" + surgicalTrauma + '\'' +
                ", familyHistory='" + familyHistory + '\'' +
                ", drugAllergy='" + drugAllergy + '\'' +
                ", foodAllergy='" + foodAllergy + '\'' +
                ", smokingHistory='" + smokingHistory + '\'' +
                ", drinkHistory='" + drinkHistory + '\'' +
                ", drinkRate='" + drinkRate + '\'' +
                ", sleepQuality='" + sleepQuality + '\'' +
                ", motionRate='" + motionRate + '\'' +
                ", sportsMode='" + sportsMode + '\'' +
                ", motionDuration='" + motionDuration + '\'' +
                ", dietaryStructure='" + dietaryStructure + '\'' +
                ", foodTaste='" + foodTaste + '\'' +
                ", note='" + note + '\'' +
                ", cycle='" + cycle + '\'' +
                ", setcycle='" + setcycle + '\'' +
                ", agentid='" + agentid + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", open_time='" + open_time + '\'' +
                ", service_time='" + service_time + '\'' +
                ", bind_time='" + bind_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", type='" + type + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", serviceStatus='" + serviceStatus + '\'' +
                '}';
    }
}

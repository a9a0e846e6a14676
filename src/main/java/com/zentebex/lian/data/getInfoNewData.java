/*
 * Serializable holder of ten values, nine strings plus a list of strings, set together by the
 * constructor and exposed through plain getter and setter pairs. Every value is stored as given,
 * with no conversion or checks. period, period_num and times share their names with fields of
 * XtGetInfoNewData, but the two classes are unrelated types.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

public class getInfoNewData implements Serializable {
    private String id;
    private String imei;
    private String drug_name;
    private String meals;
    private String drug_num;
    private String drug_unit;
    private String period;
    private String period_num;
    private String day;
    private List<String> times;

    /**
     * Nine parameters share the String type, so swapping two arguments still compiles and silently
     * stores each value under the wrong field; pass them in the declared order from id to day.
     */
    public getInfoNewData(String id, String imei, String drug_name, String meals, String drug_num, String drug_unit, String period, String period_num, String day, List<String> times) {
        this.id = id;
        this.imei = imei;
        this.drug_name = drug_name;
        this.meals = meals;
        this.drug_num = drug_num;
        this.drug_unit = drug_unit;
        this.period = period;
        this.period_num = period_num;
        this.day = day;
        this.times = times;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public String getDrug_num() {
        return drug_num;
    }

    public void setDrug_num(String drug_num) {
        this.drug_num = drug_num;
    }

    public String getDrug_unit() {
        return drug_unit;
    }

    public void setDrug_unit(String drug_unit) {
        this.drug_unit = drug_unit;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns the stored list itself, so edits to it change this object.
     */
    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    @Override
    public String toString() {
        // Unlike XtGetInfoNewData, times is wrapped in single quotes here, so a list of a and b
        // prints as times='[a, b]'.
        return "getInfoNewData{" +
                "id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                ", drug_name='" + drug_name + '\'' +
                ", meals='" + meals + '\'' +
                ", drug_num='" + drug_num + '\'' +
                ", drug_unit='" + drug_unit + '\'' +
                ", period='" + period + '\'' +
                ", period_num='" + period_num + '\'' +
                ", day='" + day + '\'' +
                ", times='" + times + '\'' +
                '}';
    }
}

/*
 * Holds one medication entry as nine String fields, set by the all-argument constructor and then
 * read or replaced one at a time through getters and setters. No value is parsed, checked or
 * trimmed, so nulls and numeric-looking text are stored exactly as given, and Serializable lets
 * whole instances go through Java object serialization.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class MedicationData implements Serializable {

    /**
     * Every field is a String, including ones that look like counts, so callers must parse before
     * arithmetic; compared as text, "10" sorts before "9".
     */
    private String id;
    private String drug_name;
    private String meal;
    private String drug_num;
    private String drug_unit;
    private String period;
    private String period_nu;
    private String times;
    private String switc;

    /**
     * All nine parameters are String, so swapping two arguments still compiles and silently stores
     * each value in the other's field; order must match the parameter list exactly.
     */
    public MedicationData(String id, String drug_name, String meal, String drug_num, String drug_unit, String period, String period_nu, String times, String switc) {
        this.id = id;
        this.drug_name = drug_name;
        this.meal = meal;
        this.drug_num = drug_num;
        this.drug_unit = drug_unit;
        this.period = period;
        this.period_nu = period_nu;
        this.times = times;
        this.switc = switc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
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

    public String getPeriod_nu() {
        return period_nu;
    }

    public void setPeriod_nu(String period_nu) {
        this.period_nu = period_nu;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSwitc() {
        return switc;
    }

    public void setSwitc(String switc) {
        this.switc = switc;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null', which looks the
     * same as the literal text null.
     */
    @Override
    public String toString() {
        return "MedicationData{" +
                "id='" + id + '\'' +
                ", drug_name='" + drug_name + '\'' +
                ", meal='" + meal + '\'' +
                ", drug_num='" + drug_num + '\'' +
                ", drug_unit='" + drug_unit + '\'' +
                ", period='" + period + '\'' +
                ", period_nu='" + period_nu + '\'' +
                ", times='" + times + '\'' +
                ", switc='" + switc + '\'' +
                '}';
    }


}

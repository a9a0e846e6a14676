/*
 * Holds one case's full details plus a list of strings, and can travel through Java serialization
 * as a single object.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

/**
 * 病例详情
 */
public class CasesOfDetailsData implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    private String imei;
    private String type;
    private String hospital;
    private String department;
    private String describe;
    private String result;
    private String seek_time;
    /**
     * The list must be a serializable implementation such as ArrayList; otherwise serializing this
     * object fails with NotSerializableException.
     */
    private List<String> list;

    public CasesOfDetailsData(String imei, String type, String hospital, String department, String describe, String result, String seek_time, List<String> list) {
        this.imei = imei;
        this.type = type;
        this.hospital = hospital;
        this.department = department;
        this.describe = describe;
        this.result = result;
        this.seek_time = seek_time;
        this.list = list;
    }

    public String getImei() {
        return imei;
    }

    public String getType() {
        return type;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescribe() {
        return describe;
    }

    public String getResult() {
        return result;
    }

    public String getSeek_time() {
        return seek_time;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this object.
     */
    public List<String> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "CasesOfDetailsData{" +
                "imei='" + imei + '\'' +
                ", type='" + type + '\'' +
                ", hospital='" + hospital + '\'' +
                ", department='" + department + '\'' +
                ", describe='" + describe + '\'' +
                ", result='" + result + '\'' +
                ", seek_time='" + seek_time + '\'' +
                ", list=" + list +
                '}';
    }
}

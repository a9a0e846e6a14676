/*
 * Holds one case list row: id, hospital, type, seek_time and typeVal, all strings fixed at
 * construction.
 */
package com.zentebex.lian.data;

/**
 * 病例列表
 */
public class CaseReportData {
    private String id;
    private String hospital;
    private String type;
    private String seek_time;
    private String typeVal;

    /**
     * All five parameters are strings, so swapped arguments still compile. Keep the order id,
     * hospital, type, seek_time, typeVal.
     */
    public CaseReportData(String id, String hospital, String type, String seek_time, String typeVal) {
        this.id = id;
        this.hospital = hospital;
        this.type = type;
        this.seek_time = seek_time;
        this.typeVal = typeVal;
    }

    public String getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public String getType() {
        return type;
    }

    /**
     * Returned as the stored text; any date handling is up to the caller.
     */
    public String getSeek_time() {
        return seek_time;
    }

    public String getTypeVal() {
        return typeVal;
    }

    @Override
    public String toString() {
        return "CaseReportData{" +
                "id='" + id + '\'' +
                ", hospital='" + hospital + '\'' +
                ", type='" + type + '\'' +
                ", seek_time='" + seek_time + '\'' +
                ", typeVal='" + typeVal + '\'' +
                '}';
    }
}

/*
 * Holds one recharge record in seven string fields set once in the constructor. Getters cover id,
 * create_time, typeVal, serviceTerm and serviceDays; serviceName and type show up only in
 * toString.
 */
package com.zentebex.lian.data;

/**
 * 充值记录
 */
public class RechargeRecordData {
    private String id;
    private String serviceName;
    private String type;
    private String create_time;
    private String typeVal;
    private String serviceTerm;
    private String serviceDays;

    /**
     * Seven String parameters in the order id, serviceName, type, create_time, typeVal,
     * serviceTerm, serviceDays, so a swapped pair still compiles.
     */
    public RechargeRecordData(String id, String serviceName, String type, String create_time, String typeVal, String serviceTerm, String serviceDays) {
        this.id = id;
        this.serviceName = serviceName;
        this.type = type;
        this.create_time = create_time;
        this.typeVal = typeVal;
        this.serviceTerm = serviceTerm;
        this.serviceDays = serviceDays;
    }

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * typeVal can be read back, while type itself has no getter.
     */
    public String getTypeVal() {
        return typeVal;
    }

    public String getServiceTerm() {
        return serviceTerm;
    }

    /**
     * Returned as the stored text; parse it before doing arithmetic with the days.
     */
    public String getServiceDays() {
        return serviceDays;
    }

    @Override
    public String toString() {
        return "RechargeRecordData{" +
                "id='" + id + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", typeVal='" + typeVal + '\'' +
                ", serviceTerm='" + serviceTerm + '\'' +
                ", serviceDays='" + serviceDays + '\'' +
                '}';
    }
}

/*
 * Holds one flat, mutable record of 15 String values, including paired fields such as status and
 * statusVal, and can go through Java serialization. The positional constructor fills every field.
 * Each getter and setter then reads or replaces one field without checks or conversion, and
 * toString lists all values in declaration order.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure. Changing the
 * fields therefore breaks deserialization of instances serialized earlier.
 */
public class ServiceOrderInfoData implements Serializable {
    private String id;
    private String ordernos;
    private String imei;
    private String status;
    private String service_name;
    private String service_day;
    /**
     * money is text, so totals need parsing first. new BigDecimal("19.90") gives an exact 19.90,
     * while an empty or null value makes that constructor throw.
     */
    private String money;
    private String pay_type;
    private String create_time;
    private String pay_time;
    private String update_time;
    /**
     * statusVal and payTypeVal are separate from status and pay_type. Setting one field of a pair
     * never updates the other, so callers must set both to keep them consistent.
     */
    private String statusVal;
    private String payTypeVal;
    private String nickname;
    private String cancel_note;

    /**
     * This is the only constructor. All 15 arguments are String and matched purely by position, so
     * swapping pay_time and create_time compiles and stores each in the other's field.
     */
    public ServiceOrderInfoData(String id,String ordernos,String imei,String status,String service_name,String service_day,String money,String pay_type,String create_time,String pay_time,String update_time,String statusVal,String payTypeVal,String nickname,String cancel_note){
        this.id=id;
        this.ordernos=ordernos;
        this.imei=imei;
        this.status=status;
        this.service_name=service_name;
        this.service_day=service_day;
        this.money=money;
        this.pay_type=pay_type;
        this.create_time=create_time;
        this.pay_time=pay_time;
        this.update_time=update_time;
        this.statusVal=statusVal;
        this.payTypeVal=payTypeVal;
        this.nickname=nickname;
        this.cancel_note=cancel_note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrdernos() {
        return ordernos;
    }

    public void setOrdernos(String ordernos) {
        this.ordernos = ordernos;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * service_day is text. Arithmetic on it, such as adding days to a date, needs Integer.parseInt
     * first, which throws NumberFormatException on "" or non-digit text.
     */
    public String getService_day() {
        return service_day;
    }

    public void setService_day(String service_day) {
        this.service_day = service_day;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public void setStatusVal(String statusVal) {
        this.statusVal = statusVal;
    }

    public String getPayTypeVal() {
        return payTypeVal;
    }

    public void setPayTypeVal(String payTypeVal) {
        this.payTypeVal = payTypeVal;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCancel_note() {
        return cancel_note;
    }

    public void setCancel_note(String cancel_note) {
        this.cancel_note = cancel_note;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the text null inside quotes, for example
        // cancel_note='null', which looks the same as the literal string "null".
        return "ServiceOrderInfoData{" +
                "id='" + id + '\'' +
                ", ordernos='" + ordernos + '\'' +
                ", imei='" + imei + '\'' +
                ", status='" + status + '\'' +
                ", service_name='" + service_name + '\'' +
                ", service_day='" + service_day + '\'' +
                ", money='" + money + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", statusVal='" + statusVal + '\'' +
                ", payTypeVal='" + payTypeVal + '\'' +
                ", nickname='" + nickname + '\'' +
                ", cancel_note='" + cancel_note + '\'' +
                '}';
    }
}

/*
 * Holds one service order row in fifteen string fields set once in the constructor. Only orderno,
 * status, imei, service_days and create_time have getters; the other ten show up only in toString.
 */
package com.zentebex.lian.data;

/**
 * 服务订单
 */
public class MedicalRecordData {
    private String id;
    private String user_id;
    private String orderno;
    private String status;
    private String imei;
    private String service_name;
    private String service_days;
    /**
     * money is text like every other field here, so any sum or comparison needs parsing first.
     */
    private String money;
    private String pay_type;
    private String pay_time;
    private String create_time;
    private String update_time;
    private String nickname;
    /**
     * status and statusVal are kept side by side, and so are pay_type and payTypeVal. Only status
     * can be read through a getter.
     */
    private String statusVal;
    private String payTypeVal;

    /**
     * With fifteen String parameters, a misplaced argument compiles without complaint. Match the
     * declared order exactly.
     */
    public MedicalRecordData(String id, String user_id, String orderno, String status, String imei, String service_name, String service_days, String money, String pay_type, String pay_time, String create_time, String update_time, String nickname, String statusVal, String payTypeVal) {
        this.id = id;
        this.user_id = user_id;
        this.orderno = orderno;
        this.status = status;
        this.imei = imei;
        this.service_name = service_name;
        this.service_days = service_days;
        this.money = money;
        this.pay_type = pay_type;
        this.pay_time = pay_time;
        this.create_time = create_time;
        this.update_time = update_time;
        this.nickname = nickname;
        this.statusVal = statusVal;
        this.payTypeVal = payTypeVal;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getStatus() {
        return status;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Returned as text; parse it before doing arithmetic with it.
     */
    public String getService_days() {
        return service_days;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields, including those without getters.
        return "MedicalRecordData{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", status='" + status + '\'' +
                ", imei='" + imei + '\'' +
                ", service_name='" + service_name + '\'' +
                ", service_days='" + service_days + '\'' +
                ", money='" + money + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", nickname='" + nickname + '\'' +
                ", statusVal='" + statusVal + '\'' +
                ", payTypeVal='" + payTypeVal + '\'' +
                '}';
    }
}

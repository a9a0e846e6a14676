/*
 * Holds one service package as five strings set once in the constructor; with no setters the
 * values stay for the object's life, and toString prints all five for logging.
 */
package com.zentebex.lian.data;

/**
 * 服务套餐
 */
public class ServicePackageData {
    private String id;
    private String names;
    /**
     * Days and price stay as the strings the caller passed; nothing here parses them, so a caller
     * doing arithmetic must parse them first.
     */
    private String days;
    private String price;
    private String remarks;

    public ServicePackageData(String id, String names, String days, String price, String remarks) {
        this.id = id;
        this.names = names;
        this.days = days;
        this.price = price;
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public String getNames() {
        return names;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public String toString() {
        return "ServicePackageData{" +
                "id='" + id + '\'' +
                ", names='" + names + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}

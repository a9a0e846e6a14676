/*
 * Pairs an order category's status with its name, both strings fixed at construction. toString
 * quotes both values.
 */
package com.zentebex.lian.data;

/**
 * 订单分类
 */
public class PageData {
    private String status;
    private String name;

    public PageData(String status, String name) {
        this.status = status;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PageData{" +
                "status='" + status + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

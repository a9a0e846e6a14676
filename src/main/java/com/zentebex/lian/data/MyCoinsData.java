/*
 * Holds one coin record: id, describe, num and create_time as strings set once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 金币记录
 */
public class MyCoinsData {
    /**
     * Has no getter; it appears only in toString.
     */
    private String id;
    private String describe;
    private String num;
    private String create_time;

    public MyCoinsData(String id, String describe, String num, String create_time) {
        this.id = id;
        this.describe = describe;
        this.num = num;
        this.create_time = create_time;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * num is text, so parse it before adding or comparing amounts. String order puts "10" before
     * "9".
     */
    public String getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        return "MyCoinsData{" +
                "id='" + id + '\'' +
                ", describe='" + describe + '\'' +
                ", num='" + num + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}

/*
 * Holds one coin task row: id, titles, img, num, count, okcount and status, all strings with no
 * setters.
 */
package com.zentebex.lian.data;

/**
 * 金币任务
 */
public class GoldZhCenterData {
    private String id;
    private String titles;
    private String img;
    private String num;
    private String count;
    private String okcount;
    private String status;

    /**
     * All seven arguments are strings in the order id, titles, img, num, count, okcount, status,
     * so a swap still compiles.
     */
    public GoldZhCenterData(String id, String titles, String img, String num, String count, String okcount, String status) {
        this.id = id;
        this.titles = titles;
        this.img = img;
        this.num = num;
        this.count = count;
        this.okcount = okcount;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getTitles() {
        return titles;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    /**
     * count and okcount are text, so comparing them as strings goes by characters:
     * "10".compareTo("9") is negative. Parse them to numbers before comparing.
     */
    public String getCount() {
        return count;
    }

    public String getOkcount() {
        return okcount;
    }

    /**
     * Returned as stored; no mapping of its values happens here.
     */
    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GoldZhCenterData{" +
                "id='" + id + '\'' +
                ", titles='" + titles + '\'' +
                ", img='" + img + '\'' +
                ", num='" + num + '\'' +
                ", count='" + count + '\'' +
                ", okcount='" + okcount + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

/*
 * Holds an int code with two address strings, urls and thumbs, set once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 上传图片的地址
 */
public class ProblemData {
    private int code;
    private String urls;
    /**
     * thumbs has no getter; it appears only in toString.
     */
    private String thumbs;

    public ProblemData(int code, String urls, String thumbs) {
        this.code = code;
        this.urls = urls;
        this.thumbs = thumbs;
    }

    public int getCode() {
        return code;
    }

    public String getUrls() {
        return urls;
    }

    @Override
    public String toString() {
        return "ProblemData{" +
                "code=" + code +
                ", urls='" + urls + '\'' +
                ", thumbs='" + thumbs + '\'' +
                '}';
    }
}

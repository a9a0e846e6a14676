/*
 * One key and value pair with no setters, so each pair keeps the values it was built with.
 */
package com.zentebex.lian.data;

/**
 * 接口请求的一个表单字段
 */
public class HttpPostData {
    private String key;
    private String value;

    public HttpPostData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

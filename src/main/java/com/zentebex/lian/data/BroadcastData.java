/*
 * Holds one broadcast item's id, name, img and url as strings. Only name and url have getters, so
 * id and img can be read back only through toString.
 */
package com.zentebex.lian.data;

/**
 * 广播
 */
public class BroadcastData {
    private String id;
    private String name;
    private String img;
    private String url;

    public BroadcastData(String id, String name, String img, String url) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "BroadcastData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

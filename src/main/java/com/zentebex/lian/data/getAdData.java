/*
 * Holds one advert as five strings set once in the constructor; getters expose only the image, url
 * and description, and toString prints all five.
 */
package com.zentebex.lian.data;

/**
 * 广告
 */
public class getAdData {
    private String id;
    private String name;
    private String img;
    /**
     * The url is stored as given, without parsing or validation.
     */
    private String url;
    private String describe;

    public getAdData(String id, String name, String img, String url, String describe) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.url = url;
        this.describe = describe;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public String toString() {
        return "getAdData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }
}

/*
 * Holds one news item as five strings set once in the constructor, with a getter for each and a
 * toString that prints them all for logging.
 */
package com.zentebex.lian.data;

/**
 * 资讯
 */
public class getListData {
    /**
     * Both id and picture stay as the given strings; nothing here parses the id or loads the
     * picture.
     */
    private String id;
    private String title;
    private String staff_name;
    private String source;
    private String picture;

    public getListData(String id, String title, String staff_name, String source, String picture) {
        this.id = id;
        this.title = title;
        this.staff_name = staff_name;
        this.source = source;
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getSource() {
        return source;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public String toString() {
        return "getListData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", staff_name='" + staff_name + '\'' +
                ", source='" + source + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}

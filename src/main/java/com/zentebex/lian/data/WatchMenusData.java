/*
 * Holds one watch feature entry as id, name and icon strings, set once in the constructor, read by
 * getters and printed by toString.
 */
package com.zentebex.lian.data;

/**
 * 手表功能
 */
public class WatchMenusData {
    private String id;
    private String name;
    /**
     * The icon is kept as the given string; nothing here loads or checks it.
     */
    private String icon;

    public WatchMenusData(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "WatchMenusData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}

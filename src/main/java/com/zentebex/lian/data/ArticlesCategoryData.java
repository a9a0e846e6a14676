/*
 * Holds an article category's id and name as strings. There are no setters, so both keep the
 * values passed to the constructor.
 */
package com.zentebex.lian.data;

/**
 * 文章分类
 */
public class ArticlesCategoryData {
    private String id;
    private String name;

    public ArticlesCategoryData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ArticlesCategoryData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

/*
 * Holder created empty and filled through its four setters. Every field, id included, is a string,
 * and nothing here checks or parses the values.
 */
package com.raldero.data;

/**
 * Buying suggestion article: id, title, link and category name.
 */
public class Suggestion {

    private String id;
    private String title;// 标题
    private String link;// 链接
    private String categoryName;// 种类名称

    public Suggestion() {
        super();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}

/*
 * Mutable bean created empty and filled through setters; both id and name are strings, so
 * comparing levels by id needs equals, not ==.
 */
package com.raldero.data;

/**
 * Car level (e.g. compact, SUV): id and name.
 */
public class Level {

    private String levelId;// 级别id
    private String levelName;// 级别名称

    public Level() {
        super();
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

}

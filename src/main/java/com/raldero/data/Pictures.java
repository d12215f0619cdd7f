/*
 * Wraps one page of a paged picture query and is filled through setters after an empty
 * construction. The counts are plain ints, and nothing here checks that currentPage stays within
 * pageCount.
 */
package com.raldero.data;

import java.util.ArrayList;

/**
 * One page of album pictures: current page, page count, total and the pictures of the page.
 */
public class Pictures {

    private int currentPage;// 当前页
    private int pageCount;// 总页数
    private int total;// 图片总数
    private ArrayList<Picture> pictureList;// 图片列表

    public Pictures() {
        super();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show here
     * too.
     */
    public void setPictureList(ArrayList<Picture> pictureList) {
        this.pictureList = pictureList;
    }

}

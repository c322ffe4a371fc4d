/*
 * Holds one page of items of type T together with a total page count; pages defaults to 0 and the
 * list to null until set, and nothing checks that the list size relates to pages.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class PageList<T> {
    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}

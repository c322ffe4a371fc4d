/*
 * Pairs a display String with an int date value; both are set and read with no checks, and date is
 * 0 until set.
 */
package com.elbevo.driver.bean;

public class TimeShow {
    private String show;
    private int date;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}

/*
 * Holds a single name string, which is null until set.
 */
package com.elbevo.driver.bean;

public class LineBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

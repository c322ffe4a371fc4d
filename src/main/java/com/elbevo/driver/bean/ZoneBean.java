/*
 * Holds one label string, read and written with no checks.
 */
package com.elbevo.driver.bean;

public class ZoneBean {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

/*
 * Pairs a city's display label with its value string, both kept exactly as received.
 */
package com.elbevo.driver.bean;

public class CityBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

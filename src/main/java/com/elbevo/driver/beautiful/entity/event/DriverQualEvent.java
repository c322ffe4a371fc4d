/*
 * Holds a single URL string, set by the constructor and changeable through the setter. No
 * validation is applied.
 */
package com.elbevo.driver.beautiful.entity.event;

/**
 * Description: 从业资格证
 */
public class DriverQualEvent {

    private String driverQualUrl;

    public DriverQualEvent(String driverQualUrl) {
        this.driverQualUrl = driverQualUrl;
    }

    public String getDriverQualUrl() {
        return driverQualUrl;
    }

    public void setDriverQualUrl(String driverQualUrl) {
        this.driverQualUrl = driverQualUrl;
    }
}

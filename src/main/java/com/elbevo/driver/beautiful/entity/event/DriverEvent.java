/*
 * Holds one URL string, set by the constructor and replaceable by the setter, with no validation.
 */
package com.elbevo.driver.beautiful.entity.event;

public class DriverEvent {

    private String driverUrl;

    public DriverEvent(String driverUrl) {
        this.driverUrl = driverUrl;
    }

    public String getDriverUrl() {
        return driverUrl;
    }

    public void setDriverUrl(String driverUrl) {
        this.driverUrl = driverUrl;
    }
}

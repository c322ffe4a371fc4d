/*
 * Holds a single URL string in a mutable field, set by the constructor or the setter. It does no
 * checking or other logic.
 */
package com.elbevo.driver.beautiful.entity.event;

public class DriverCarEvent {

    private String driverCarUrl;

    public DriverCarEvent(String driverCarUrl) {
        this.driverCarUrl = driverCarUrl;
    }

    public String getDriverCarUrl() {
        return driverCarUrl;
    }

    public void setDriverCarUrl(String driverCarUrl) {
        this.driverCarUrl = driverCarUrl;
    }
}

/*
 * Carries two URL strings, driverCardUrlZ and driverCardUrlF. Both are set at construction and can
 * be replaced through setters. Nothing checks them, so either may be null or empty.
 */
package com.elbevo.driver.beautiful.entity.event;

/**
 * Description: 驾驶证
 */
public class DriverCardEvent {

    private String driverCardUrlZ;
    private String driverCardUrlF;

    public DriverCardEvent(String driverCardUrlZ, String driverCardUrlF) {
        this.driverCardUrlZ = driverCardUrlZ;
        this.driverCardUrlF = driverCardUrlF;
    }

    public String getDriverCardUrlZ() {
        return driverCardUrlZ;
    }

    public void setDriverCardUrlZ(String driverCardUrlZ) {
        this.driverCardUrlZ = driverCardUrlZ;
    }

    public String getDriverCardUrlF() {
        return driverCardUrlF;
    }

    public void setDriverCardUrlF(String driverCardUrlF) {
        this.driverCardUrlF = driverCardUrlF;
    }
}

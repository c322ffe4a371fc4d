/*
 * Carries two URL strings, driverLicenseUrlZ and driverLicenseUrlF. Both are given to the
 * constructor and can each be replaced through their own setter. No value is checked, so null or
 * empty strings are stored as they are.
 */
package com.elbevo.driver.beautiful.entity.event;

public class DriverLicenseEvent {

    private String driverLicenseUrlZ;
    private String driverLicenseUrlF;

    public DriverLicenseEvent(String driverLicenseUrlZ, String driverLicenseUrlF) {
        this.driverLicenseUrlZ = driverLicenseUrlZ;
        this.driverLicenseUrlF = driverLicenseUrlF;
    }

    public String getDriverLicenseUrlZ() {
        return driverLicenseUrlZ;
    }

    public void setDriverLicenseUrlZ(String driverLicenseUrlZ) {
        this.driverLicenseUrlZ = driverLicenseUrlZ;
    }

    public String getDriverLicenseUrlF() {
        return driverLicenseUrlF;
    }

    public void setDriverLicenseUrlF(String driverLicenseUrlF) {
        this.driverLicenseUrlF = driverLicenseUrlF;
    }
}

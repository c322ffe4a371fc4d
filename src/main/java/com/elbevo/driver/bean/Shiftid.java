/*
 * Holds a single shiftId string, settable but with no getter.
 */
package com.elbevo.driver.bean;

public class Shiftid {
    private String shiftId;

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }
}

/*
 * Carries two URL strings, motorVehicleUrlZ and motorVehicleUrlF. Both are passed to the
 * constructor and can each be replaced with its own setter. Nothing is validated, so null or empty
 * values pass through unchanged.
 */
package com.elbevo.driver.beautiful.entity.event;

/**
 * Description: 行驶证
 */
public class MotorVehicleEvent {

    private String motorVehicleUrlZ;
    private String motorVehicleUrlF;

    public MotorVehicleEvent(String motorVehicleUrlZ, String motorVehicleUrlF) {
        this.motorVehicleUrlZ = motorVehicleUrlZ;
        this.motorVehicleUrlF = motorVehicleUrlF;
    }

    public String getMotorVehicleUrlZ() {
        return motorVehicleUrlZ;
    }

    public void setMotorVehicleUrlZ(String motorVehicleUrlZ) {
        this.motorVehicleUrlZ = motorVehicleUrlZ;
    }

    public String getMotorVehicleUrlF() {
        return motorVehicleUrlF;
    }

    public void setMotorVehicleUrlF(String motorVehicleUrlF) {
        this.motorVehicleUrlF = motorVehicleUrlF;
    }
}

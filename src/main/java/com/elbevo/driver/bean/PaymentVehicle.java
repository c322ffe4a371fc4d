/*
 * Describes a vehicle by plate, type, colour and lessee strings, together with a BigDecimal rental
 * amount.
 */
package com.elbevo.driver.bean;

import java.math.BigDecimal;

public class PaymentVehicle {
    private String plateNumber;
    private String vehicleType;
    private String bodyColor;
    private String lessee;
    /**
     * BigDecimal keeps exact decimal digits, so 0.1 plus 0.2 gives 0.3, unlike double. Its equals
     * also compares scale, so 1.0 and 1.00 are unequal while compareTo returns 0 for them. Null
     * until set.
     */
    private BigDecimal carRental;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(String bodyColor) {
        this.bodyColor = bodyColor;
    }

    public String getLessee() {
        return lessee;
    }

    public void setLessee(String lessee) {
        this.lessee = lessee;
    }

    public BigDecimal getCarRental() {
        return carRental;
    }

    public void setCarRental(BigDecimal carRental) {
        this.carRental = carRental;
    }
}

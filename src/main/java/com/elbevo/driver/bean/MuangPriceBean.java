/*
 * Holds a price breakdown as independent numeric fields with plain accessors. No method combines
 * the parts, so totalPrice is whatever the caller set, not a sum of the start, per-kilometre,
 * deadhead, waiting, remote-distance and other components. Amounts are doubles, so fractional
 * values are approximate and should be rounded for display.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

public class MuangPriceBean implements Serializable {

    private String note;
    private double initiatePrice;
    private double deadheadKilometres;
    private double kilometerPrice;
    /**
     * Not checked against the component prices; a caller that needs them to agree must compare
     * them itself.
     */
    private double totalPrice;
    private double otherPrice;
    /**
     * Stored as a whole number.
     */
    private int waitingTime;
    private double waitingPrice;
    private String id;
    private double actualDistance;
    private double deadheadPrice;
    private int startMileage;
    /**
     * An int, so only whole coefficients fit; a fractional value would have to be truncated or
     * rounded before setPriceCoefficient takes it.
     */
    private int priceCoefficient;
    private double remoteDistance;
    private double remoteDistancePrice;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getInitiatePrice() {
        return initiatePrice;
    }

    public void setInitiatePrice(double initiatePrice) {
        this.initiatePrice = initiatePrice;
    }

    public double getDeadheadKilometres() {
        return deadheadKilometres;
    }

    public void setDeadheadKilometres(double deadheadKilometres) {
        this.deadheadKilometres = deadheadKilometres;
    }

    public double getKilometerPrice() {
        return kilometerPrice;
    }

    public void setKilometerPrice(double kilometerPrice) {
        this.kilometerPrice = kilometerPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(double otherPrice) {
        this.otherPrice = otherPrice;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public double getWaitingPrice() {
        return waitingPrice;
    }

    public void setWaitingPrice(double waitingPrice) {
        this.waitingPrice = waitingPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(double actualDistance) {
        this.actualDistance = actualDistance;
    }

    public double getDeadheadPrice() {
        return deadheadPrice;
    }

    public void setDeadheadPrice(double deadheadPrice) {
        this.deadheadPrice = deadheadPrice;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(int startMileage) {
        this.startMileage = startMileage;
    }

    public int getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(int priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public double getRemoteDistance() {
        return remoteDistance;
    }

    public void setRemoteDistance(double remoteDistance) {
        this.remoteDistance = remoteDistance;
    }

    public double getRemoteDistancePrice() {
        return remoteDistancePrice;
    }

    public void setRemoteDistancePrice(double remoteDistancePrice) {
        this.remoteDistancePrice = remoteDistancePrice;
    }


}

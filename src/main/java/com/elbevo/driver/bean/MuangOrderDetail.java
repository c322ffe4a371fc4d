/*
 * Holds the details of one order as plain fields with getters and setters. Nothing is computed or
 * validated: the status and order type are ints that default to 0, and the addresses, phone, name
 * and departure time are Strings returned exactly as set.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

public class MuangOrderDetail implements Serializable {
    private String id;
    private String endAddress;
    private int status;         //订单状态
    private int denyCount;      //拒单次数
    /**
     * endAddressLocal and startAddressLocal are separate from endAddress and startAddress; setting
     * one pair never fills the other.
     */
    private String endAddressLocal;
    private String startAddressLocal;
    private String startAddress;
    private int cityorderType;    //订单类型
    private String phone;
    /**
     * Kept as a raw String; callers parse it before comparing or sorting times.
     */
    private String estimatedTimeOfDeparture;
    /**
     * A binary double, so amounts such as 0.1 are held approximately; round before display or
     * equality checks.
     */
    private double theoryPrice;
    private String userName;
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEstimatedTimeOfDeparture() {
        return estimatedTimeOfDeparture;
    }

    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
    }

    public double getTheoryPrice() {
        return theoryPrice;
    }

    public void setTheoryPrice(double theoryPrice) {
        this.theoryPrice = theoryPrice;
    }

    public String getStartAddressLocal() {
        return startAddressLocal;
    }

    public void setStartAddressLocal(String startAddressLocal) {
        this.startAddressLocal = startAddressLocal;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public int getCityorderType() {
        return cityorderType;
    }

    public void setCityorderType(int cityorderType) {
        this.cityorderType = cityorderType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEndAddressLocal() {
        return endAddressLocal;
    }



    public void setEndAddressLocal(String endAddressLocal) {
        this.endAddressLocal = endAddressLocal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDenyCount() {
        return denyCount;
    }

    public void setDenyCount(int denyCount) {
        this.denyCount = denyCount;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

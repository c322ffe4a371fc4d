/*
 * Holds one inter-city order bill summary as plain fields and accessors with no logic. Its fields
 * match CityOrderBill, but the two classes share no supertype, so code cannot treat them as one
 * type.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class InterCityOrderBill implements Serializable {

    private int disbursePrice;
    private int isSettlement;
    private int serviceCount;
    /**
     * Null until set, while the int fields below default to 0, so an unset total and an unset
     * count read back differently.
     */
    private BigDecimal totalPrice;
    private int servicePeopleCount;
    private String id;
    private int userType;

    public int getDisbursePrice() {
        return disbursePrice;
    }

    public void setDisbursePrice(int disbursePrice) {
        this.disbursePrice = disbursePrice;
    }

    public int getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(int isSettlement) {
        this.isSettlement = isSettlement;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getServicePeopleCount() {
        return servicePeopleCount;
    }

    public void setServicePeopleCount(int servicePeopleCount) {
        this.servicePeopleCount = servicePeopleCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

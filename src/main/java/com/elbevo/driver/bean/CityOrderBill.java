/*
 * Holds one city order bill summary as plain fields with getters and setters and no logic. The
 * counts and flags are ints that default to 0, while the total is a BigDecimal that stays null
 * until set.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CityOrderBill implements Serializable {

    /**
     * disbursePrice is an int, so it holds whole numbers only, whereas totalPrice uses BigDecimal
     * and can carry fractions.
     */
    private int disbursePrice;
    private int isSettlement;
    private int serviceCount;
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

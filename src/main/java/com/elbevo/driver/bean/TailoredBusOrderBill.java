/*
 * Carries one order settlement summary: the passenger total as a BigDecimal, the people and
 * service counts, the per-payment driver amount, the settlement flag and the user type. Each sits
 * behind a plain getter and setter with no cross-field logic, and the class is Serializable for
 * Java serialization.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TailoredBusOrderBill implements Serializable {
    private String id;
    //	乘客结算总金额
    private BigDecimal totalPrice;
    //	结算总人数
    private int servicePeopleCount;
    /**
     * Every field except id and totalPrice is a primitive int, so an unset value reads as 0 and
     * cannot be told apart from a real zero.
     */
    private int serviceCount;
    //	单笔支付给司机金额
    private int disbursePrice;
    private int isSettlement;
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

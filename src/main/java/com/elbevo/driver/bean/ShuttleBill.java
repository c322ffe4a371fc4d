/*
 * Carries one settlement summary as plain getter/setter state: no method reads or changes any
 * field but its own. Being Serializable, the whole record can pass through Java serialization.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShuttleBill implements Serializable {
    private String id;
    //结算总金额
    private BigDecimal totalPrice;
    /**
     * Boxed, like isSettlement below, so a missing count stays null instead of becoming 0, and
     * callers that unbox either value must check for null first.
     */
    private Integer serviceCount;
    //单笔支付金额
    private BigDecimal disbursePrice;
    private Integer isSettlement;
    /**
     * Primitive, so an unset user type reads as 0 rather than null.
     */
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(Integer serviceCount) {
        this.serviceCount = serviceCount;
    }

    public BigDecimal getDisbursePrice() {
        return disbursePrice;
    }

    public void setDisbursePrice(BigDecimal disbursePrice) {
        this.disbursePrice = disbursePrice;
    }

    public Integer getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(Integer isSettlement) {
        this.isSettlement = isSettlement;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

/*
 * Carries a goods-bill summary: id, BigDecimal total price, service count, settlement flag and
 * user type. It is Serializable so that it can travel in an Intent or a Bundle.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class BringGoodsBill implements Serializable {
    private String id;
    private BigDecimal totalPrice;
    /**
     * A boxed Integer, so it stays null when absent, and unboxing it into an int would then throw
     * NullPointerException. The two int fields default to 0.
     */
    private Integer serviceCount;
    private int isSettlement;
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

    public int getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(int isSettlement) {
        this.isSettlement = isSettlement;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

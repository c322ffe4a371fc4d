/*
 * Carries one chartered order: id, order number, status and type codes, line name, passenger
 * count, departure time, total price and a phone number.
 */
package com.elbevo.driver.bean;

import java.math.BigDecimal;

public class CharteredBean {
    private String id;
    private String orderNum;
    /**
     * status and orderType are bare int codes with no constants here; an absent value reads as 0.
     */
    private int status;
    private String lineName;
    private int orderType;
    private int passagerNum;
    /**
     * Kept as a raw string; AirOrderAdapter passes the same-named field of AirOrderPoolBean
     * through TimeUtils.StringToDate before display.
     */
    private String estimatedTimeOfDeparture;
    /**
     * BigDecimal keeps the exact decimal price. It is null when absent, so string concatenation
     * would then show "null".
     */
    private BigDecimal totalPrice;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPassagerNum() {
        return passagerNum;
    }

    public void setPassagerNum(int passagerNum) {
        this.passagerNum = passagerNum;
    }

    public String getEstimatedTimeOfDeparture() {
        return estimatedTimeOfDeparture;
    }

    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

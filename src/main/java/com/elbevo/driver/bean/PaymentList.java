/*
 * Describes one payment entry: order number, total price and creation time as strings, and an int
 * status.
 */
package com.elbevo.driver.bean;

public class PaymentList {
    private String orderNum;
    /**
     * Text, not a number, so parse it before summing or comparing, because "10" sorts before "9"
     * as a string.
     */
    private String totalPrice;
    /**
     * Defaults to 0 when unset.
     */
    private int status;
    private String createTime;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

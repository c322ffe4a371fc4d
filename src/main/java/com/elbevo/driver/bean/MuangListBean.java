/*
 * Holds one order entry as a flat set of fields: ids and number, order type, departure time,
 * addresses, phone, two prices and a status. There are no nested types and no logic.
 */
package com.elbevo.driver.bean;

public class MuangListBean {
    private String id;
    private String orderNum;
    /**
     * This is an int code that defaults to 0; its values are not checked here.
     */
    private int cityorderType;
    /**
     * The departure time is a String, so ordering entries by time needs parsing; lexical order
     * only matches chronological order if every value has the same format.
     */
    private String estimatedTimeOfDeparture;
    private String startAddress;
    private String endAddress;
    private String phone;
    /**
     * The theory price and total price are separate Strings; nothing computes one from the other
     * or checks they are numeric.
     */
    private String theoryPrice;
    private String totalPrice;
    /**
     * The status here is a String, unlike the int status codes in other beans of this package, so
     * comparisons must use equals rather than ==.
     */
    private String status;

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

    public int getCityorderType() {
        return cityorderType;
    }

    public void setCityorderType(int cityorderType) {
        this.cityorderType = cityorderType;
    }

    public String getEstimatedTimeOfDeparture() {
        return estimatedTimeOfDeparture;
    }

    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTheoryPrice() {
        return theoryPrice;
    }

    public void setTheoryPrice(String theoryPrice) {
        this.theoryPrice = theoryPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one passenger record: id, seat, price, addresses, phone, two int flags and two position
 * strings. It is a flat holder with getters and setters only and no validation.
 */
package com.elbevo.driver.bean;

public class PassangerDetail {
    private String id;
    private String seatNum;
    /**
     * The price is a String, so summing passengers requires parsing, and non-numeric input is
     * accepted.
     */
    private String actualPrice;
    private String startAddress;
    private String endAddress;
    private String phone;
    /**
     * These int flags (isChild and isEndorse) default to 0 when unset, and any other integer is
     * stored unchanged.
     */
    private int isChild;
    private int isEndorse;
    /**
     * The start and end positions are strings held separately from the addresses, so any
     * coordinate format must be parsed by the caller.
     */
    private String startPosition;
    private String endPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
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

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public int getIsEndorse() {
        return isEndorse;
    }

    public void setIsEndorse(int isEndorse) {
        this.isEndorse = isEndorse;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }
}

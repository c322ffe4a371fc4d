/*
 * Plain Serializable holder whose fields mirror the data object of an order-change message. It has
 * no logic and no validation.
 */
package com.elbevo.driver.netty;

import java.io.Serializable;

/**
 * A passenger's change of a city order: new end address, or cancel (type 2).
 */
public class ChangPosBean implements Serializable {
    private String id;
    /**
     * Per the class comment, 2 marks a cancel. No other value is checked here.
     */
    private int type;
    private String endAddress;
    private String endAddressLocal;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * Has a setter but no getter, so nothing can read this field back through the class.
     */
    public void setEndAddressLocal(String endAddressLocal) {
        this.endAddressLocal = endAddressLocal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

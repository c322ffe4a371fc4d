/*
 * Pairs a token string with a Shiftid payload, both settable but with no getters.
 */
package com.elbevo.driver.bean;

public class PassengerParam {
    private String token;
    private Shiftid data;

    public void setToken(String token) {
        this.token = token;
    }

    public void setData(Shiftid data) {
        this.data = data;
    }
}

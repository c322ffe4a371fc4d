/*
 * Holds a single URL string, set by the constructor and replaceable by the setter. There is no
 * other logic.
 */
package com.elbevo.driver.beautiful.entity.event;

public class TransportEvent {

    private String transportUrl;

    public TransportEvent(String transportUrl) {
        this.transportUrl = transportUrl;
    }

    public String getTransportUrl() {
        return transportUrl;
    }

    public void setTransportUrl(String transportUrl) {
        this.transportUrl = transportUrl;
    }
}

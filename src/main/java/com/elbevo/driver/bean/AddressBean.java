/*
 * Carries one address search result: the place name and detail address that AddressListAdapter
 * shows, plus the place's coordinates.
 */
package com.elbevo.driver.bean;

public class AddressBean {
    private String address;
    private String detailAddress;
    /**
     * The coordinates are primitive doubles, so a result without them reads as 0.0, not null.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

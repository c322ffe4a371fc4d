// Stand-in for Baidu Map SDK's ReverseGeoCodeResult: an address for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final AddressComponent detail = new AddressComponent();
    private List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address) {
        this.address = address;
        // Street holds the whole address here and the other address parts stay empty, unlike the
        // SDK, which fills each part in.
        detail.street = address;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult " + address;
    }

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String town = "";
        public String street = "";
    }
}

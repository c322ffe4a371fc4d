// Stand-in for Baidu Map SDK's PoiDetailResult: details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private String address;

    public String getAddress() {
        return address;
    }
}

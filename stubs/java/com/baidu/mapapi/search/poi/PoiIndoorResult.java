// Stand-in for Baidu Map SDK's PoiIndoorResult: places inside a building.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    public int describeContents() {
        return 0;
    }
}

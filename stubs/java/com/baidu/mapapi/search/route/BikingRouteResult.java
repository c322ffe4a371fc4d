// Stand-in for Baidu Map SDK's BikingRouteResult (only driving routes are searched here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}

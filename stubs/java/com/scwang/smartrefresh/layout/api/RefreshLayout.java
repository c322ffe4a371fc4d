// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the layout handed to its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

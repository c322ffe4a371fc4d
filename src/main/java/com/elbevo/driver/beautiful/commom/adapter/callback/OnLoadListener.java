/*
 * Package-private callback with a single method for loading more rows.
 */
package com.elbevo.driver.beautiful.commom.adapter.callback;

interface OnLoadListener {
    void onLoadMore();
}

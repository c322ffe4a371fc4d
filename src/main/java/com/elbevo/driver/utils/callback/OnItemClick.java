/*
 * Callback passing a clicked item to its listener as Object.
 */
package com.elbevo.driver.utils.callback;

public interface OnItemClick {
    void onItemClick(Object object);
}

/*
 * Chooses a layout id for each item, used as its view type.
 */
package com.elbevo.driver.beautiful.commom.adapter.callback;

/**
 * 描述：   多类型Item
 */

public interface MultipleItemType<T> {

    /**
     * The returned id becomes the view type and the layout inflated.
     */
    int getLayoutId(T item, int position);
}

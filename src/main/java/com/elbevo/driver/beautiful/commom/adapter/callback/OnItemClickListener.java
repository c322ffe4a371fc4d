/*
 * Callback for a row tap, receiving the row view, item and position.
 */
package com.elbevo.driver.beautiful.commom.adapter.callback;

import android.view.View;

/**
 * 描述：   Item点击监听
 */

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t, int position);
}

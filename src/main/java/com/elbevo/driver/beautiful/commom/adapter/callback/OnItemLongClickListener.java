/*
 * Callback for a long press; its boolean return decides whether the press is consumed.
 */
package com.elbevo.driver.beautiful.commom.adapter.callback;

import android.view.View;

/**
 * 描述：   Item长按监听
 */

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(View view, T t, int position);
}

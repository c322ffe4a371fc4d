/*
 * Callback that receives the index of the item a LoopView reports as selected.
 */
package com.elbevo.driver.utils.view.customloop;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}

/*
 * Wraps the selected-item notification as a Runnable, reading the LoopView's selection only when
 * run.
 */
package com.elbevo.driver.utils.view.customloop;

final class OnItemSelectedRunnable implements Runnable {

	final LoopView loopView;

	OnItemSelectedRunnable(LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final void run() {
		// The listener must be set before this runs, or the call fails.
		loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
	}
}

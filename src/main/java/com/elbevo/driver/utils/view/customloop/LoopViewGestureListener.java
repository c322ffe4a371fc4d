/*
 * Turns a fling gesture into a scroll of the owning LoopView.
 */
package com.elbevo.driver.utils.view.customloop;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动时按纵向速度滚动
 * */
final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final LoopView loopView;

	LoopViewGestureListener(LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
		// Only the vertical velocity is used; horizontal flings are ignored, and returning true
		// consumes the event.
		loopView.scrollBy(velocityY);
		return true;
	}
}

/*
 * A single runnable posted on the view itself drives the count. initTime cancels any pending tick
 * and starts over. Detaching cancels the tick, and reattaching resumes it while time is left.
 */
package com.elbevo.driver.utils.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown shown as "mm:ss", ticking once a second from initTime until zero, when the listener is
 * told.
 */
public class Anticlockwise extends TextView {

    private long seconds;
    private OnTimeCompleteListener listener;
    /**
     * Each run counts down one second and redraws. At zero it calls the listener and stops;
     * otherwise it posts itself again a second later. A run at zero fires the listener without
     * counting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
            }
            show();
            if (seconds == 0) {
                if (listener != null) {
                    listener.onTimeComplete();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (seconds > 0) {
            // Removing before posting keeps a repeated attach from leaving two ticks queued, which
            // would count two seconds each second.
            removeCallbacks(tick);
            postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /**
     * Starts counting down the given milliseconds; a time already past completes on the first tick.
     */
    public void initTime(long millis) {
        removeCallbacks(tick);
        // For example, 90500 ms gives 90 s and shows "01:30". A negative or sub-second time gives
        // 0, so the tick is posted with no delay and fires the listener.
        seconds = Math.max(0, millis / 1000);
        show();
        postDelayed(tick, seconds > 0 ? 1000 : 0);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    private void show() {
        setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}

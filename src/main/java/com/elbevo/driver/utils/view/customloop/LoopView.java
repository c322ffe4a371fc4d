/*
 * A wheel whose drawn position is the selected index plus a pixel offset. Drags feed move, which
 * converts whole item heights of offset into index steps, wrapping or clamping at the ends. settle
 * snaps the offset to zero and posts the selection report. scrollBy, driven from the gesture
 * listener, does a fling as one move plus settle. onDraw paints the rows around the selected one,
 * shifted by the offset.
 */
package com.elbevo.driver.utils.view.customloop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: dragging or flinging moves it, it settles on the item nearest the middle and
 * then reports that index. It wraps around unless setNotLoop is called.
 */
public class LoopView extends View {

    public OnItemSelectedListener onItemSelectedListener;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int visibleCount = 7;
    /**
     * Kept so that a later setItems can reapply it to the new list.
     */
    private int initPosition;
    private int selected;
    /** How far, in pixels, the wheel has been dragged past the selected item. */
    private float offset;
    private float lastY;
    /**
     * Derived from the text size: for example, 16 sp at density 2 is 32 px, giving rows of 70.4
     * px.
     */
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.2f;
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItems(List<String> items) {
        this.items = items;
        offset = 0;
        // Clamped into the list: initPosition 5 with 3 items gives 2, and an empty list gives
        // max(0, -1) = 0.
        selected = Math.max(0, Math.min(initPosition, items.size() - 1));
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        selected = Math.max(0, Math.min(initPosition, items.size() - 1));
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    /**
     * A fling: moves the wheel by a distance that grows with the vertical speed, then settles.
     */
    public void scrollBy(float velocityY) {
        // velocityY is negated, so a flick upward moves forward. For example, -1000 px/s gives a
        // move of 200 px; with 70.4 px rows that is round(2.84) = 3 items, and settle then drops
        // the leftover offset.
        move(-velocityY / 5);
        settle();
    }

    private void move(float dy) {
        if (items.isEmpty()) {
            return;
        }
        offset += dy;
        // Rounding keeps the offset left over within half a row either way of the selected item.
        int steps = Math.round(offset / itemHeight);
        offset -= steps * itemHeight;
        selected += steps;
        if (loop) {
            // The extra add and modulo keep the result non-negative in Java: -1 with 10 items
            // becomes 9.
            selected = ((selected % items.size()) + items.size()) % items.size();
        } else if (selected <= 0 && (selected < 0 || offset < 0)) {
            selected = 0;
            offset = 0;
        } else if (selected >= items.size() - 1 && (selected > items.size() - 1 || offset > 0)) {
            selected = items.size() - 1;
            offset = 0;
        }
        invalidate();
    }

    private void settle() {
        offset = 0;
        invalidate();
        if (onItemSelectedListener != null && !items.isEmpty()) {
            // The report is posted rather than run now, so it comes after the current touch event
            // and redraw request. It is skipped when there is no listener or no items.
            post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, the manual drag steps below are skipped
        // for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture partway through a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which advances toward later items.
                move(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is visibleCount rows (7 x 70.4 = 492 px), and resolveSize keeps it
        // within the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFD8D8D8);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (items.isEmpty()) {
            return;
        }
        // One extra row each side, so rows sliding in at the edges are drawn while the wheel is
        // dragged: 7 visible gives -4..4, nine rows.
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // The offset shifts every row together, so dragging forward moves the text up.
            float y = centerY + i * itemHeight - offset;
            paint.setColor(i == 0 ? 0xFF313131 : 0xFFAFAFAF);
            // ascent is negative, so subtracting half of descent+ascent centres the glyphs on y
            // rather than putting their baseline there.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}

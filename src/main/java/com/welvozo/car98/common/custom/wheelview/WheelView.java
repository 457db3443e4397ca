/*
 * Rebuilds its children on every change instead of scrolling them: setCurrentItem, setViewAdapter
 * and setVisibleItems all call rebuild, which removes every row and adds visibleItems rows centred
 * on currentItem. Adapter views are cached by index and offered back on the next rebuild. Touches
 * add up vertical drag and turn one item per row height, so the wheel moves in whole steps, with
 * no animation or fling.
 */
package com.welvozo.car98.common.custom.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvozo.car98.common.custom.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical wheel: shows visibleItems rows of its adapter with the current item in the middle
 * row, between two lines. Dragging by one row's height turns it by one item; tapping a row above
 * or below the middle turns it to that row. Changes reach the changing listeners, a touch's start
 * and end reach the scrolling listeners.
 */
public class WheelView extends LinearLayout {

    private WheelAdapter adapter;
    /**
     * An odd count centres the current item exactly; with 4, half is 2 and the current item sits
     * in the third of four rows.
     */
    private int visibleItems = 5;
    private int currentItem = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /** Item views by index, for the current adapter, handed back to it for reuse. */
    private final Map<Integer, View> itemViews = new HashMap<>();

    private final Paint linePaint = new Paint();
    private float downY;
    private float lastY;
    /**
     * Drag not yet turned into items; it carries the remainder below one row height from move to
     * move.
     */
    private float dragged;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(dp(1));
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    /** Shows adapter's items; the current item stays, within the new item count. */
    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Cached views belong to the old adapter, so they are dropped before the new adapter is
        // asked for rows.
        itemViews.clear();
        int count = itemsCount();
        // Pulls currentItem back into the new range without telling listeners: 10 with a 4-item
        // adapter becomes 3, and an empty adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Turns to index (kept within the items); the changing listeners hear of a change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range targets clamp: with 5 items, -2 becomes 0 and 9 becomes 4, so dragging past
        // an end stops there with no event.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Iterates over a copy, so a listener may add listeners during its callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Lays out the rows around the current item; rows past either end stay blank. */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Rows cover visibleItems indexes starting half below currentItem: with 5 visible and
        // current 7 that is 5 to 9; with current 0 it is -2 to 2, so the top two rows are blank.
        int half = visibleItems / 2;
        int rowHeight = 0;
        List<View> rows = new ArrayList<>();
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            View row = null;
            if (i >= 0 && i < itemsCount()) {
                row = adapter.getItem(i, itemViews.get(i), this);
                if (row != null) {
                    itemViews.put(i, row);
                    // A reused view may still have a parent, and addView throws for a child that
                    // already has one.
                    if (row.getParent() instanceof ViewGroup) {
                        ((ViewGroup) row.getParent()).removeView(row);
                    }
                    ViewGroup.LayoutParams params = row.getLayoutParams();
                    // The last row with a fixed positive height sets the height for the rows
                    // without one; otherwise the height is 40dp.
                    if (params != null && params.height > 0) {
                        rowHeight = params.height;
                    }
                }
            }
            rows.add(row);
        }
        if (rowHeight == 0) {
            rowHeight = dp(40);
        }
        for (View row : rows) {
            if (row == null) {
                // Blank slots ask the adapter for an empty view and fall back to a plain View, so
                // every slot exists and the middle row stays at index half.
                row = adapter.getEmptyItem(null, this);
            }
            if (row == null) {
                row = new View(getContext());
            }
            ViewGroup.LayoutParams params = row.getLayoutParams();
            int height = params != null && params.height > 0 ? params.height : rowHeight;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    private int rowHeight() {
        View middle = getChildAt(visibleItems / 2);
        if (middle != null && middle.getHeight() > 0) {
            return middle.getHeight();
        }
        return dp(40);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch from the children, so row views never get taps and all handling
        // happens in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = 0;
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int step = rowHeight();
                if (Math.abs(event.getY() - downY) > step / 4f) {
                    moved = true;
                }
                // Dragging down brings the earlier items into the middle.
                while (dragged >= step) {
                    // With 40 px rows, a 95 px drag down turns back two items and keeps 15 px for
                    // the next move.
                    dragged -= step;
                    setCurrentItem(currentItem - 1);
                }
                while (dragged <= -step) {
                    dragged += step;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap picks a row by its y: with 40 px rows and 5 visible, y 130 is row 3,
                    // one below the middle, so the wheel turns forward one item.
                    int row = (int) (event.getY() / rowHeight());
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached from a lift as well as from a cancel, so a touch ends with finished
                // either way.
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(visibleItems / 2);
        if (middle != null) {
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 40dp at density 2.625 is 105 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

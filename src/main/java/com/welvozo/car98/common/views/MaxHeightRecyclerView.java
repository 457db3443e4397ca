/*
 * RecyclerView whose height can be capped by a max_height layout attribute. When the cap is
 * positive, each measure pass replaces the height spec with an AT_MOST bound of that size, so the
 * list is never measured taller than the cap.
 */
package com.welvozo.car98.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.car98.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * Built from code, no attributes are read, so maxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // match_parent or wrap_content come back as negative constants, which leave the cap off in
        // onMeasure.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_max_height, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

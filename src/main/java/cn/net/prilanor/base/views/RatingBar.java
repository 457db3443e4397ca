/*
 * Builds five clickable star TextViews in code and recolours them from a single float rating. Each
 * click goes through setStar, which clamps and then repaints, so the stored value and the colours
 * stay in step.
 */
package cn.net.prilanor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A row of five stars; tapping the n-th star sets the rating to n. Starts at five stars.
 */
public class RatingBar extends LinearLayout {

    public static final int MAX_STARS = 5;
    private static final int ON = 0xFFFFB400;
    private static final int OFF = 0xFFDDDDDD;

    private float star = MAX_STARS;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Four density-independent pixels as device pixels: at a density of 2.0 this is 8.
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_STARS; i++) {
            TextView view = new TextView(context);
            view.setText("★");
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            view.setPadding(pad, 0, pad, 0);
            view.setContentDescription((i + 1) + "星");
            // A final copy of i for the click lambda, which cannot capture the changing loop
            // variable.
            final int count = i + 1;
            view.setOnClickListener(v -> setStar(count));
            addView(view);
        }
        paint();
    }

    /** The rating, 1 to 5 stars. */
    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        // Clamps to 1..5, so 0 becomes 1 and 7 becomes 5.
        this.star = Math.max(1, Math.min(MAX_STARS, star));
        paint();
    }

    /**
     * Star i is lit while i < star: a rating of 3 lights indices 0 to 2, and 3.5 lights four
     * stars.
     */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < star ? ON : OFF);
        }
    }
}

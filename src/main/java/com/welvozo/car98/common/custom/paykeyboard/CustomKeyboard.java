/*
 * Builds its keys in code: the constructor turns each row of KEYS into a horizontal LinearLayout
 * of equal-width TextViews and stacks the rows vertically. Each key's role comes from its text
 * length: one character is a digit, longer text is delete, and empty text is a blank key with no
 * click handler.
 */
package com.welvozo.car98.common.custom.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 支付密码键盘: four rows of keys, 1-9, then an empty key, 0 and 删除. A digit key reports its digit,
 * 删除 reports a delete.
 */
public class CustomKeyboard extends LinearLayout {

    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", "删除"},
    };

    private OnCustomKeyboardClickListener listener;

    public CustomKeyboard(Context context) {
        this(context, null);
    }

    public CustomKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFD2D5DB"));
        // Key height and gap converted from dp to pixels; the cast truncates, so at density 2.625
        // a key is 136 px high and the gap 2 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView button = new TextView(context);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
                button.setTextColor(Color.parseColor("#FF222222"));
                button.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.TRANSPARENT);
                // Width 0 with weight 1 splits each row into three equal keys, whatever the screen
                // width.
                LayoutParams params = new LayoutParams(0, height, 1);
                // No bottom margin: the next row's top margin makes the gap, and the grey
                // background shows through the gaps as lines.
                params.setMargins(gap, gap, gap, 0);
                line.addView(button, params);
                // Relies on every digit label being one character; any longer non-empty label
                // falls to the delete branch.
                if (key.length() == 1) {
                    // The listener field is read at click time, so a listener set after
                    // construction still receives the clicks.
                    button.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.click(key);
                        }
                    });
                } else if (!key.isEmpty()) {
                    button.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.delete();
                        }
                    });
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCustomKeyboardClickListener(OnCustomKeyboardClickListener listener) {
        this.listener = listener;
    }

    public interface OnCustomKeyboardClickListener {
        void click(String number);

        void delete();
    }
}

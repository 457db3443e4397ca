/*
 * Keeps the digits in the EditText's own text and draws them itself: addPassword and
 * deleteLastPassword edit that text, and onDraw paints six outlined cells, with a dot in each
 * filled one, instead of the text. The listener is told when a digit brings the count to six;
 * deleting and retyping the last digit tells it again.
 */
package com.welvozo.car98.common.custom.paykeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit password field drawn as six cells with a dot per digit typed. The digits come from
 * addPassword (a keyboard of the app's own); the sixth one reports the whole password.
 */
public class PasswordEdittext extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordFullListener listener;

    public PasswordEdittext(Context context) {
        this(context, null);
    }

    public PasswordEdittext(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter also caps text that comes in through the system input method at six
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        dotPaint.setColor(Color.parseColor("#FF222222"));
    }

    /** The digits typed so far. */
    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    public void addPassword(String number) {
        String password = getPassword();
        // A seventh digit is dropped here, so passwordFull fires only on the step that reaches
        // six.
        if (password.length() >= LENGTH) {
            return;
        }
        password += number;
        setText(password);
        // Checks the string just built: five digits plus one makes six, and passwordFull gets all
        // six.
        if (password.length() == LENGTH && listener != null) {
            listener.passwordFull(password);
        }
    }

    public void deleteLastPassword() {
        String password = getPassword();
        if (!password.isEmpty()) {
            // Empty text is left as it is, so extra delete taps have no effect.
            setText(password.substring(0, password.length() - 1));
        }
    }

    public void setOnPasswordFullListener(OnPasswordFullListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a sixth of the width: at 600 px a cell spans 100 px, and the third dot is
        // centred at x 250.
        float cell = (float) getWidth() / LENGTH;
        // Insets the outline by half the stroke, so its full width lands inside the view and is
        // not clipped at the edges.
        float half = borderPaint.getStrokeWidth() / 2;
        int typed = getPassword().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(new RectF(i * cell + half, half, (i + 1) * cell - half, getHeight() - half), borderPaint);
            if (i < typed) {
                // Radius is an eighth of the smaller of cell width and height, so the dots stay
                // round and inside narrow or short cells.
                canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
            }
        }
    }

    public interface OnPasswordFullListener {
        void passwordFull(String psw);
    }
}

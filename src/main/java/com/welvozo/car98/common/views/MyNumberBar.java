/*
 * Quantity stepper made of a minus button, a read-only text field and a plus button, keeping a
 * count between min and max (1 and 1000 by default). The buttons change number and write it into
 * the field. The field's text watcher then re-parses the text and sets both buttons' enabled state
 * and alpha, so every setText, including the one in setNumber, ends in the same button update.
 * Each button step reports the new and old values to the NumberChangedListener.
 */
package com.welvozo.car98.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvozo.car98.R;

public class MyNumberBar extends RelativeLayout {
    // 数量
    private int number = 1;
    // 最小数量
    private int min = 1;
    // 最大数量
    private int max = 1000;

    public TextView increaseButton;
    public TextView decreaseButton;
    public EditText numberInput;
    private NumberChangedListener numberChangedListener;

    public MyNumberBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.my_number_bar, this, false);
        addView(inflate);

        // increaseButton : 加号,decreaseButton : 减号
        decreaseButton = inflate.findViewById(R.id.decrease);
        increaseButton = inflate.findViewById(R.id.increase);

        numberInput = inflate.findViewById(R.id.number_input);
        // Disabled, so the count changes only through the buttons or the setters.
        numberInput.setEnabled(false);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after each change.
                numberInput.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    // Parses the text back into number and clamps it to the range. For example,
                    // text "0" with min 1 makes number 1 and greys out minus.
                    number = Integer.parseInt(s.toString().trim());
                    if (number <= min) {
                        number = min;
                        decreaseButton.setEnabled(false);
                        decreaseButton.setAlpha(0.5f);

                        increaseButton.setEnabled(true);
                        increaseButton.setAlpha(1.0f);

                    } else if (number >= max) {
                        number = max;
                        increaseButton.setEnabled(false);
                        increaseButton.setAlpha(0.5f);

                        decreaseButton.setEnabled(true);
                        decreaseButton.setAlpha(1.0f);

                    } else if (number > min && number < max) {
                        increaseButton.setEnabled(true);
                        increaseButton.setAlpha(1.0f);
                        decreaseButton.setEnabled(true);
                        decreaseButton.setAlpha(1.0f);
                    }
                } else {
                    // Empty text is treated as min, with minus disabled.
                    number = min;
                    decreaseButton.setEnabled(false);
                    decreaseButton.setAlpha(0.5f);

                    increaseButton.setEnabled(true);
                    increaseButton.setAlpha(1.0f);

                }

            }
        });

        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only while the count is at least one above min. For example, with min
                // 1, number 2 becomes 1, the listener gets (1, 2), and minus is then disabled.
                if (number >= min + 1) {
                    number--;
                    numberInput.setText(number + "");

                    if (numberChangedListener != null) {
                        numberChangedListener.onChanged(number, number + 1);
                    }
                }
                if (number == min) {
                    decreaseButton.setEnabled(false);
                    decreaseButton.setAlpha(0.5f);
                }
            }
        });
        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With max 1000 and number 999, a click makes 1000 and reports (1000, 999); the
                // text watcher then disables plus.
                if ((max > min && number < max) || max < min) {
                    number++;
                    numberInput.setText(number + "");
                    if (number >= min + 1) {
                        decreaseButton.setEnabled(true);
                        decreaseButton.setAlpha(1.0f);
                    }
                    if (numberChangedListener != null) {
                        numberChangedListener.onChanged(number, number - 1);
                    }
                }
            }
        });

        // 当前数量 setNumber 处理了min最小个数等问题
        setNumber(number);
    }

    public int getNumber() {
        return number;
    }

    /**
     * Lowering max below the current count moves the count down to the new max; setNumber accepts
     * it only when it is not below min.
     */
    public void setMax(int max) {
        this.max = max;
        if (number > max) {
            setNumber(max);
        }
    }

    /**
     * Raising min above the current count moves the count up to the new min.
     */
    public void setMin(int min) {
        this.min = min;
        if (number < min) {
            setNumber(min);
        }
    }

    /**
     * Values below min are ignored rather than clamped. Accepted values go into the field, whose
     * watcher updates plus, while this method sets minus directly.
     */
    public void setNumber(int number) {
        if (number >= min) {
            this.number = number;
            numberInput.setText(this.number + "");
            if (this.number == min) {
                decreaseButton.setEnabled(false);
                decreaseButton.setAlpha(0.5f);
            } else {
                decreaseButton.setEnabled(true);
                decreaseButton.setAlpha(1.0f);
            }
        }
    }


    // 外部点击监听被屏蔽
    @Override
    public final void setOnClickListener(OnClickListener l) {

    }

    /**
     * The listener hears only button steps, not setNumber, setMin or setMax.
     */
    public void setOnNumberChanged(NumberChangedListener numberChangedListener) {
        this.numberChangedListener = numberChangedListener;
    }

    public interface NumberChangedListener {
        void onChanged(int newNumber, int oldNumber);
    }


}

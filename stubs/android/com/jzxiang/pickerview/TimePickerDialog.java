/*
 * Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog), which no
 * registry serves. A dialog fragment with one number wheel per field of MONTH_DAY_HOUR_MIN (month,
 * day, hour, minute), kept between the builder's min and max times; 确定 hands the picked time
 * (milliseconds, seconds zeroed) to the OnDateSetListener, 取消 closes it. The year is the first one
 * that puts the pick at or after the min time.
 *
 *   new TimePickerDialog.Builder().setCallBack(listener).setType(Type.MONTH_DAY_HOUR_MIN)
 *       .setMinMillseconds(now).setMaxMillseconds(later).build().show(getSupportFragmentManager(), "");
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();
    private NumberPicker month, day, hour, minute;
    private int year;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelText = "取消";
        private String sureText = "确定";
        private String titleText = "";
        private String monthText = "", dayText = "", hourText = "", minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor = 0xFFE60012;
        private int selectorColor = 0xFF404040;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleText = text;
            return this;
        }

        /**
         * The text is ignored because this stub has no year wheel; the library uses it as the
         * label of its year wheel.
         */
        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /**
         * The type is ignored, so this stub always shows month, day, hour and minute wheels; the
         * library shows the wheels that the given type names.
         */
        public Builder setType(Type type) {
            return this;
        }

        /**
         * The colour is ignored here; the library paints the wheels' unselected items in it.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = barText(config.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(config.titleText);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(config.sureText);
        sure.setOnClickListener(v -> {
            if (config.callBack != null) {
                config.callBack.onDateSet(this, getCurrentMillSeconds());
            }
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(bar);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(clamp(config.currentMillseconds));
        year = now.get(Calendar.YEAR);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        month = wheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1, config.monthText);
        day = wheel(wheels, 1, 31, now.get(Calendar.DAY_OF_MONTH), config.dayText);
        hour = wheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY), config.hourText);
        minute = wheel(wheels, 0, 59, now.get(Calendar.MINUTE), config.minuteText);
        month.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        fitDays();
        page.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(page);
        return dialog;
    }

    /** The time the wheels show, kept between the min and max times. */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendar(config.minMillseconds).get(Calendar.YEAR), month.getValue() - 1, 1, hour.getValue(), minute.getValue(), 0);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.getTimeInMillis() < config.minMillseconds) {
            c.add(Calendar.YEAR, 1);
        }
        return clamp(c.getTimeInMillis());
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private long clamp(long millis) {
        long max = config.maxMillseconds > 0 ? config.maxMillseconds : Long.MAX_VALUE;
        return Math.max(config.minMillseconds, Math.min(max, millis));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private TextView barText(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, int from, int to, int value, String unit) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(from);
        picker.setMaxValue(Math.max(from, to));
        picker.setValue(Math.max(from, Math.min(to, value)));
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setFormatter(v -> (v < 10 ? "0" + v : String.valueOf(v)) + unit);
        // Below Android Q this stub leaves the wheels in the platform's default colour and size,
        // since NumberPicker has no text colour or size setters there; the library applies them on
        // every version. From Q on, every item, selected or not, takes the selector colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.selectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}

/*
 * Counts down on a TextView, keeping it unclickable while the remaining seconds are shown. When
 * the countdown ends, it restores the send label and makes the view clickable. The one-argument
 * constructor uses 60 seconds with one-second ticks.
 */
package com.welvozo.car98.common.custom;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    TextView  textView;
    public VerifyCodeTimer(TextView view) {
        super(60000, 1000);
        textView=view;
    }

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,TextView view) {
        super(millisInFuture, countDownInterval);
        textView=view;
    }

    @Override
    public void onFinish() {
        textView.setText("发送验证码");
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        textView.setClickable(false);//设置不可点击
        // Integer division drops the remainder, so 45500 ms left shows "重新发送(45)".
        textView.setText("重新发送(" + millisUntilFinished / 1000+")");
    }
}

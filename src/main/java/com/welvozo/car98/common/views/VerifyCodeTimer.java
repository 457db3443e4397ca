/*
 * Countdown for a verification-code button. Each tick makes the TextView unclickable and shows the
 * whole seconds left; on finish it restores the label and clickability.
 */
package com.welvozo.car98.common.views;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    TextView codeView;
    public VerifyCodeTimer(long millisInFuture,TextView view) {
        this(millisInFuture, 1000,view);
    }

    @Override
    public void onFinish() {
        codeView.setText("获取验证码");
        codeView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows "59s".
        codeView.setText(millisUntilFinished / 1000 + "s");
    }

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,TextView view) {
        super(millisInFuture, countDownInterval);
        codeView=view;
    }
}

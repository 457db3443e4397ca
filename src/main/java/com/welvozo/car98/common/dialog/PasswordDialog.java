/*
 * Bottom-sheet dialog that takes a payment password from an on-screen CustomKeyboard instead of
 * the system keyboard. Each key press is appended to a PasswordEdittext and each delete removes
 * its last character. When that field reports it is full, the collected password is passed to the
 * listener set through setOnPasswordFullListener. The listener is read only at that moment, so it
 * may be set before or after the dialog is shown.
 */
package com.welvozo.car98.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvozo.car98.R;
import com.welvozo.car98.common.custom.paykeyboard.CustomKeyboard;
import com.welvozo.car98.common.custom.paykeyboard.PasswordEdittext;

/**
 * 密码输入框
 */
public class PasswordDialog extends BottomSheetDialog {
    /**
     * Null until setOnPasswordFullListener is called; a full password arriving before then is
     * dropped.
     */
    PasswordFullListener listener;

    public PasswordEdittext passwordEdit;
    private CustomKeyboard keyboard;

    public PasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_balance_password_modal);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        passwordEdit = findViewById(R.id.passwordEdit3);
        keyboard = findViewById(R.id.keyboard3);
        passwordEdit.setEnabled(false);//关闭自带键盘
        keyboard.setOnCustomKeyboardClickListener(new CustomKeyboard.OnCustomKeyboardClickListener() {
            @Override
            public void click(String number) {
                passwordEdit.addPassword(number);
                // Disabled again after every digit, so the field keeps the system keyboard from
                // opening while it is filled.
                passwordEdit.setEnabled(false);
            }

            @Override
            public void delete() {
                passwordEdit.deleteLastPassword();
            }
        });
        passwordEdit.setOnPasswordFullListener(new PasswordEdittext.OnPasswordFullListener() {
            @Override
            public void passwordFull(String psw) {
                if (listener != null)
                    listener.OnPasswordFull(psw);
            }
        });
    }
    public void setOnPasswordFullListener(PasswordFullListener passwordFullListener) {
        listener = passwordFullListener;
    }

    public interface PasswordFullListener {
        void OnPasswordFull(String psw);
    }

}

/*
 * A non-cancelable update prompt that shows a title and message in a wrap-content dialog. For a
 * forced update the close icon is hidden; otherwise closing the dialog also finishes the host
 * activity.
 */
package com.welvozo.car98.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvozo.car98.R;

public class MessageDialog extends Dialog {
    public MessageDialog(@NonNull Context context, String title, String subTitle, boolean isForce) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.layout_update_message);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        ImageView ivClose = findViewById(R.id.iv_close);
        tvTitle.setText(title);
        tvMessage.setText(subTitle);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Together these stop outside touches and the back key from dismissing the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (isForce) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivClose.setVisibility(View.INVISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            // The context passed in must be an Activity, because closing casts it in order to
            // finish that screen.
            ivClose.setOnClickListener(view -> {
                this.dismiss();
                ((Activity) context).finish();
            });
        }
    }
}

/*
 * Base for dialogs that fill the screen width and wrap their height. Subclasses supply a layout id
 * through getContentView and wire their views in the no-argument onCreate. That method runs only
 * after the content is set and the window is sized, so findViewById works in it.
 */
package com.welvozo.car98.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.welvozo.car98.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        // Uses the transparent dialog style when no theme is given.
        this(context, R.style.dialog_transparent);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getContentView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display's full pixel width, so the dialog spans the screen edge to edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //点击dialog外部,对话框不消失
        this.setCanceledOnTouchOutside(false);
        //点击返回键可以取消dialog
        this.setCancelable(true);
        onCreate();
    }


    public abstract int getContentView();
    public abstract void onCreate();

}

/*
 * Toolbar inflated from toolbar_widget that reads its title and the visibility of its back and
 * share buttons from XML attributes; back defaults to shown and share to hidden. Top padding
 * equals the status bar height, so the content sits below the status bar. Back finishes the
 * hosting Activity, and share calls the listener set through setOnShareClickListener.
 */
package com.welvozo.car98.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.welvozo.car98.R;

public class MyToolbar extends FrameLayout {

    private TextView titleView;
    public ImageView backButton;
    ShareClickListener shareListener;

    public MyToolbar(Context context) {
        // With null attrs the title is empty and the defaults apply: back shown, share hidden.
        this(context, null);
    }

    public void setOnShareClickListener(ShareClickListener shareListener){
        this.shareListener=shareListener;
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.toolbar_widget, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        String title = typedArray.getString(R.styleable.MyToolbar_titleName);
        boolean back = typedArray.getBoolean(R.styleable.MyToolbar_backVisibility, true);
        boolean share = typedArray.getBoolean(R.styleable.MyToolbar_shareVisibility, false);
        typedArray.recycle();

        titleView = findViewById(R.id.titleTv);
        ImageView shareButton = findViewById(R.id.shareBn);
        FrameLayout root = findViewById(R.id.root);
        backButton = findViewById(R.id.backBn);

        root.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(context), 0, 0);
        titleView.setText(title);
        shareButton.setVisibility(share ? View.VISIBLE : View.GONE);
        if (!back) {
            backButton.setVisibility(GONE);
        } else {
            // Casts the context to Activity, so a toolbar with back visible must be built with an
            // Activity context; any other context throws ClassCastException on the click.
            backButton.setOnClickListener(v -> ((Activity) context).finish());
        }
        shareButton.setOnClickListener(v -> {
            // Share taps made before a listener is set are ignored.
            if (shareListener!=null){
                shareListener.onShareClick();
            }
        });
    }

    public void setTitleName(String titleName) {
        titleView.setText(titleName);
    }

    public void setClic(boolean flag) {

    }
    public interface ShareClickListener {
        void onShareClick();
    }

}

/*
 * Each override runs JzvdStd's own handling first, then forwards the same call to the single
 * listener set through setOnStateListener, if there is one. Only one listener is kept: setting
 * another replaces it, and null stops the forwarding.
 */
package com.welvozo.car98.common.custom.jzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard JiaoZi player that also reports its progress, the start of playback and the end of
 * playback to one listener.
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * May stay null; every forward checks for that, so the player works without a listener.
     */
    private OnStateListener onStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // super runs first, so the player's own handling is done before the listener sees the
        // event.
        super.onProgress(progress, position, duration);
        if (onStateListener != null) {
            onStateListener.onProgress(progress, position, duration);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onStateListener != null) {
            onStateListener.onStatePlaying();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onStateListener != null) {
            onStateListener.onStateAutoComplete();
        }
    }

    public interface OnStateListener {
        void onProgress(int progress, long position, long duration);

        void onStatePlaying();

        void onStateAutoComplete();
    }
}

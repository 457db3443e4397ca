/*
 * Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): what the picker offers (an image, GIFs or not, or a
 * video).
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class BoxingConfig implements Parcelable {

    public enum Mode { SINGLE_IMG, VIDEO }

    private final Mode mode;
    private boolean needGif;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /** Asks for a camera entry (the stand-in has no camera; its files are what a camera would leave). */
    public BoxingConfig needCamera(@DrawableRes int cameraRes) {
        return this;
    }

    /** Offers GIF images too. */
    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode.name());
        dest.writeInt(needGif ? 1 : 0);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            BoxingConfig config = new BoxingConfig(Mode.valueOf(in.readString()));
            config.needGif = in.readInt() != 0;
            return config;
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}

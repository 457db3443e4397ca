/*
 * Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): what the picker offers (images or videos, GIFs or not)
 * and how many may be picked.
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class BoxingConfig implements Parcelable {

    public enum Mode { SINGLE_IMG, MULTI_IMG, VIDEO }

    /** How many MULTI_IMG may pick when withMaxCount was not called. */
    public static final int DEFAULT_MAX_COUNT = 9;

    private final Mode mode;
    private boolean needCamera;
    private int cameraRes;
    private boolean needGif;
    private int maxCount = DEFAULT_MAX_COUNT;

    public BoxingConfig(Mode mode) {
        this.mode = mode == null ? Mode.MULTI_IMG : mode;
    }

    /** Asks for a camera entry (the stand-in has no camera; its files are what a camera would leave). */
    public BoxingConfig needCamera(@DrawableRes int cameraRes) {
        this.needCamera = true;
        this.cameraRes = cameraRes;
        return this;
    }

    /** Offers GIF images too. */
    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    /** The most that MULTI_IMG may pick (SINGLE_IMG and VIDEO pick one). */
    public BoxingConfig withMaxCount(int count) {
        if (count > 0) {
            this.maxCount = count;
        }
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    /** How many may be picked: 1 for SINGLE_IMG and VIDEO, else the max count. */
    public int getMaxCount() {
        return mode == Mode.MULTI_IMG ? maxCount : 1;
    }

    public boolean isSingleImageMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public boolean isMultiImageMode() {
        return mode == Mode.MULTI_IMG;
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
        dest.writeInt(needCamera ? 1 : 0);
        dest.writeInt(cameraRes);
        dest.writeInt(needGif ? 1 : 0);
        dest.writeInt(maxCount);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            BoxingConfig config = new BoxingConfig(Mode.valueOf(in.readString()));
            config.needCamera = in.readInt() != 0;
            config.cameraRes = in.readInt();
            config.needGif = in.readInt() != 0;
            config.maxCount = in.readInt();
            return config;
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}

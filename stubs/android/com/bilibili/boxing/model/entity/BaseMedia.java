/*
 * Stand-in for Boxing's BaseMedia (com.bilibili.boxing.model.entity), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): a picked file. Parcelable, so the picker hands a list
 * of them back in its result Intent; one CREATOR rebuilds the right subclass.
 */
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

public abstract class BaseMedia implements Parcelable {

    public enum TYPE { IMAGE, VIDEO }

    protected final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    public abstract TYPE getType();

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType().name());
        dest.writeString(path);
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel in) {
            TYPE type = TYPE.valueOf(in.readString());
            String path = in.readString();
            return type == TYPE.VIDEO ? new VideoMedia(path) : new ImageMedia(path);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}

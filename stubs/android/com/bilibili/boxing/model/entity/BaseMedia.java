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

    protected String id;
    protected String path;
    protected long size;

    protected BaseMedia(String id, String path, long size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    protected BaseMedia(Parcel in) {
        this.id = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
    }

    public abstract TYPE getType();

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file's size in bytes. */
    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType().name());
        dest.writeString(id);
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseMedia other = (BaseMedia) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + path + ", " + size + " B}";
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel in) {
            TYPE type = TYPE.valueOf(in.readString());
            return type == TYPE.VIDEO ? new VideoMedia(in) : new ImageMedia(in);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}

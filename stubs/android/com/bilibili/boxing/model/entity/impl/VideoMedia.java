/*
 * Stand-in for Boxing's VideoMedia (com.bilibili.boxing.model.entity.impl), part of the Boxing
 * picker stand-in (see com.bilibili.boxing.Boxing): a picked video file.
 */
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;

public class VideoMedia extends BaseMedia {

    private final String mimeType;

    public VideoMedia(String id, String path, long size, String mimeType) {
        super(id, path, size);
        this.mimeType = mimeType;
    }

    public VideoMedia(File file) {
        this(String.valueOf(file.getAbsolutePath().hashCode()), file.getAbsolutePath(), file.length(),
                ImageMedia.mimeTypeOf(file.getName()));
    }

    /** Rebuilds from a Parcel after BaseMedia.CREATOR has read the type tag. */
    public VideoMedia(Parcel in) {
        super(in);
        this.mimeType = in.readString();
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mimeType);
    }
}

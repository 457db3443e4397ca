/*
 * Stand-in for Boxing's VideoMedia (com.bilibili.boxing.model.entity.impl), part of the Boxing
 * picker stand-in (see com.bilibili.boxing.Boxing): a picked video file.
 */
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class VideoMedia extends BaseMedia {

    public VideoMedia(String path) {
        super(path);
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }
}

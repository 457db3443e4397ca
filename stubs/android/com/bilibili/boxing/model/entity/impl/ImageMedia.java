/*
 * Stand-in for Boxing's ImageMedia (com.bilibili.boxing.model.entity.impl), part of the Boxing
 * picker stand-in (see com.bilibili.boxing.Boxing): a picked image file, which can be compressed
 * into a copy (compress) whose metadata can then be stripped (removeExif). The picked original is
 * never changed.
 */
package com.bilibili.boxing.model.entity.impl;

import androidx.exifinterface.media.ExifInterface;
import android.text.TextUtils;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ImageMedia extends BaseMedia {

    /** EXIF tags that removeExif clears: where, when and with what the picture was taken. */
    private static final String[] PRIVATE_TAGS = {
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_SOFTWARE,
            ExifInterface.TAG_ARTIST, ExifInterface.TAG_USER_COMMENT,
    };

    private String compressPath;

    public ImageMedia(String path) {
        super(path);
    }

    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
    }

    /**
     * Compresses the image into a copy made by compressor. True when the copy was written
     * (getCompressPath() then names it); false for a GIF (kept as it is), a missing file, or an
     * image that can't be decoded.
     */
    public boolean compress(ImageCompressor compressor) {
        if (compressor == null || TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return false;
        }
        File source = new File(path);
        if (!source.isFile()) {
            return false;
        }
        try {
            File out = compressor.compress(source, "compress_" + Math.abs((long) path.hashCode()) + "_" + source.getName());
            compressPath = out.getAbsolutePath();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Clears the location, time and device tags of the compressed copy. The picked original is
     * left as it is, so this does nothing before a successful compress.
     */
    public void removeExif() {
        if (TextUtils.isEmpty(compressPath) || compressPath.equals(path)) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(compressPath);
            boolean changed = false;
            for (String tag : PRIVATE_TAGS) {
                if (exif.getAttribute(tag) != null) {
                    exif.setAttribute(tag, null);
                    changed = true;
                }
            }
            if (changed) {
                exif.saveAttributes();
            }
        } catch (IOException | RuntimeException ignored) {
            // not a JPEG with EXIF: nothing to strip
        }
    }

    /** The compressed copy's path after a successful compress, else the original path. */
    public String getCompressPath() {
        return TextUtils.isEmpty(compressPath) ? path : compressPath;
    }
}

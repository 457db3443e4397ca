/*
 * Stand-in for Boxing's ImageCompressor (com.bilibili.boxing.utils), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): writes a smaller JPEG copy of a picked image into the
 * app's cache (<external cache or cache>/boxing/compress/), upright (EXIF orientation applied), at
 * most MAX_SIDE pixels on its longer side and, quality permitting, at most MAX_BYTES.
 */
package com.bilibili.boxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {

    public static final int MAX_SIDE = 1920;
    public static final long MAX_BYTES = 1024 * 1024;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 50;

    private final File outDir;

    public ImageCompressor(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        this.outDir = new File(base, "boxing" + File.separator + "compress");
    }

    /**
     * Writes the compressed copy of source as outName (".jpg" is added when missing) in the
     * compress folder and returns it.
     *
     * @throws IOException when source can't be decoded as an image or the copy can't be written
     */
    public File compress(File source, String outName) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        String name = outName == null || outName.isEmpty() ? source.getName() : outName;
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(outDir, name + ".jpg");

        Bitmap bitmap = decode(source.getAbsolutePath(), MAX_SIDE);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        try {
            bitmap = upright(bitmap, source.getAbsolutePath());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = START_QUALITY;
            while (true) {
                bytes.reset();
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)) {
                    throw new IOException("cannot encode " + source);
                }
                if (bytes.size() <= MAX_BYTES || quality <= MIN_QUALITY) {
                    break;
                }
                quality -= 10;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bytes.writeTo(os);
            }
            return out;
        } finally {
            bitmap.recycle();
        }
    }

    /** Decodes path scaled so that its longer side is at most maxSide; null when it is no image. */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            float scale = maxSide / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /** Turns bitmap as the EXIF orientation of path says, since the JPEG copy carries no EXIF. */
    static Bitmap upright(Bitmap bitmap, String path) {
        int degrees;
        try {
            int orientation = exifOf(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /** BitmapFactory.decodeStream over a stream opened and closed here; null when unreadable. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static ExifInterface exifOf(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return new ExifInterface(in);
        }
    }
}

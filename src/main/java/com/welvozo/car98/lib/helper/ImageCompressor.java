/*
 * Shrinks a picture file to an upright JPEG whose longer side is at most 1280 px. The JPEG quality
 * is lowered in steps of 10 until the bytes fit 300 KB. decode first reads only the bounds to
 * choose a power-of-two sample size, then scales the rest of the way. upright rotates by the EXIF
 * orientation. The encode loop then writes the bytes to a new file named after the source.
 * compress runs all this on one shared daemon worker and posts the file, or the untouched source
 * on any failure, to the main thread; compressNow does the same work synchronously and throws
 * instead.
 */
package com.welvozo.car98.lib.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import androidx.exifinterface.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.welvozo.car98.helper.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shrinks a picture for sending (e.g. the Base64 image of the VIN recognition): an upright JPEG of
 * at most MAX_SIDE pixels on its longer side and, quality permitting, at most MAX_BYTES. Not the
 * Boxing picker's com.bilibili.boxing.utils.ImageCompressor.
 */
public final class ImageCompressor {

    public static final int MAX_SIDE = 1280;
    public static final long MAX_BYTES = 300 * 1024;
    private static final int START_QUALITY = 85;
    private static final int MIN_QUALITY = 40;

    /**
     * A single thread means concurrent compress calls run one at a time, in submission order, so
     * only one large bitmap is in memory at once.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "image-compressor");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageCompressor() {
    }

    /**
     * Compresses srcPath off the main thread into outDir (null: the app's cache,
     * <cache>/compress/) and hands the result to callback on the main thread. When the picture
     * can't be compressed (not decodable, nothing to write to), the callback gets the source file
     * as it is.
     */
    public static void compress(Context context, String srcPath, String outDir, FileCallback callback) {
        final File source = new File(srcPath);
        final File dir = outDir != null ? new File(outDir) : defaultDir(context);
        // The File objects are built on the caller's thread; all decoding and writing happens on
        // the worker.
        WORKER.execute(() -> {
            File result;
            try {
                result = compressNow(source, dir);
            } catch (IOException | RuntimeException e) {
                // Any failure falls back to the original file, so the callback always gets a
                // usable file and never an error.
                result = source;
            }
            final File done = result;
            // The callback runs on the main thread even when it gets the fallback.
            MAIN.post(() -> callback.onSuccess(done));
        });
    }

    /** Compresses source into dir on the calling thread and returns the new file. */
    public static File compressNow(File source, File dir) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        // An existing directory or a successful mkdirs is required before any decoding is done.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap bitmap = decode(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        try {
            // upright may swap the bitmap for a rotated copy, and it recycles the old one, so only
            // the returned bitmap is recycled in the finally block.
            bitmap = upright(bitmap, source.getAbsolutePath());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = START_QUALITY;
            // Qualities tried are 85, 75, 65, 55, 45 and then 35. The loop stops once the bytes
            // fit 300 KB or the quality is at or below 40, so a large picture can end at 35 and
            // still be over the limit.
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
            // The extension is dropped only when the dot is not the first character, e.g.
            // "IMG_1.png" becomes "IMG_1" but ".hidden" stays whole.
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            // The millisecond suffix keeps repeated compressions of the same source from
            // overwriting one another.
            File out = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bytes.writeTo(os);
            }
            return out;
        } finally {
            // The finally block frees the bitmap on both the success path and the exception path.
            bitmap.recycle();
        }
    }

    private static File defaultDir(Context context) {
        // Prefers external cache, then internal cache, then the JVM temp directory, so a directory
        // is returned even with a null context.
        File base = context == null ? null : context.getExternalCacheDir();
        if (base == null && context != null) {
            base = context.getCacheDir();
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(base, "compress");
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels; unknown sizes
        // come back as zero or negative and reject the file.
        decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // The sample doubles while the halved side still reaches 1280, so the decoded side stays
        // at or above 1280. A 4000 px side gives sample 2, decoding about 2000 px; 1000 px gives
        // sample 1.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Subsampling only gets close to the limit; this exact scale brings the longer side to
        // 1280, e.g. 2000 x 1500 becomes 1280 x 960.
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same instance, and that one must not be recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static Bitmap upright(Bitmap bitmap, String path) {
        int degrees;
        try {
            // Orientations other than the three plain rotations, such as mirrored ones, are left
            // unrotated.
            switch (exifOf(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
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
        // As in scaling, the source is recycled only when a new bitmap was actually made.
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /** BitmapFactory.decodeStream over a stream opened and closed here; null when unreadable. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        // The stream is closed by try-with-resources; a missing file yields null, which callers
        // treat as not an image.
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

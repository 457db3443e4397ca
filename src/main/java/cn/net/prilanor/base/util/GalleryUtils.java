/*
 * Writes a bitmap to a timestamp-named PNG in the app-specific external Pictures directory, then
 * asks the media scanner to index it. Every failure, from a null bitmap to a write error, ends in
 * a null return, so callers test the result instead of catching anything.
 */
package cn.net.prilanor.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves images where the gallery lists them: the app's external Pictures folder, announced to the
 * media scanner.
 */
public class GalleryUtils {

    /** Saves bitmap as a PNG in the Pictures folder; the file, or null when it could not be written. */
    public static File saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable; a directory that
        // already exists skips mkdirs.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "car98_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            LogUtil.e("GalleryUtils", "cannot save " + file + ": " + e);
            return null;
        }
        // Runs after the try block has closed the stream, so the scanner reads a complete file.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()},
                new String[]{"image/png"}, null);
        return file;
    }
}

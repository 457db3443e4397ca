/*
 * Reads a whole file into memory and returns it as single-line Base64, with null for an empty
 * path, a non-file or a read error.
 */
package com.welvozo.car98.lib.helper;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/** Image helpers. */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The file at path as plain Base64 (no line breaks, no "data:" prefix); null when path is
     * empty or the file can't be read.
     */
    public static String imageToBase64(String path) {
        // Both null and "" give null rather than throwing.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is presized to the file length, capped just below the largest array size.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(file.length(), Integer.MAX_VALUE - 8));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the output on one line; the default flags would insert line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Stand-in for UMeng share's UMImage (com.umeng.socialize.media), which no registry serves: an image
 * to share, here a bitmap. See com.umeng.socialize.ShareAction.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Writes the image as a PNG file in dir (the hand-over to the target app) and returns it. */
    public File writeTo(File dir) throws IOException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IOException("no image to share");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file;
    }
}

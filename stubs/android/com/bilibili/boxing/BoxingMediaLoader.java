/*
 * Stand-in for Boxing's BoxingMediaLoader (com.bilibili.boxing), part of the Boxing picker stand-in
 * (see Boxing): holds the app's IBoxingMediaLoader (MyApp would call
 * BoxingMediaLoader.getInstance().init(new GlideImageLoader())). The picker draws its thumbnails
 * through it; without one it lists file names only.
 */
package com.bilibili.boxing;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private volatile IBoxingMediaLoader loader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(@NonNull IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    /** Shows path's thumbnail in img through the registered loader; false when none is registered. */
    public boolean displayThumbnail(@NonNull ImageView img, @NonNull String path, int width, int height) {
        IBoxingMediaLoader registered = loader;
        if (registered == null) {
            return false;
        }
        registered.displayThumbnail(img, path, width, height);
        return true;
    }
}

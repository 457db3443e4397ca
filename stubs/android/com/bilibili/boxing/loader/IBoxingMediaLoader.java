/*
 * Stand-in for Boxing's IBoxingMediaLoader (com.bilibili.boxing.loader), part of the Boxing picker
 * stand-in (see com.bilibili.boxing.Boxing): the image loader the app supplies (its
 * GlideImageLoader) and registers with BoxingMediaLoader. The picker uses it for its thumbnails.
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface IBoxingMediaLoader {

    void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height);

    void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback);
}

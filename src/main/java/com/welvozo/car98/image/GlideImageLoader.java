package com.welvozo.car98.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvozo.car98.R;

public class GlideImageLoader implements IBoxingMediaLoader {
    /**
     * The lint check for unused results is silenced because the builder returned by override is
     * not reassigned.
     */
    @SuppressLint("CheckResult")
    @Override
    public void displayRaw(@NonNull final ImageView imageView, @NonNull final String path, int width, int height, final IBoxingCallback callback) {
        String uriPath = "file://" + path;
        RequestBuilder<Bitmap> requestBuilder = Glide.with(imageView.getContext())
                .asBitmap()
                .load(uriPath);
        // With a zero or negative size, Glide sizes the image from the target view instead.
        if (width > 0 && height > 0) {
            requestBuilder.override(width, height);
        }
        requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells Glide the failure is handled, so the target does not run
                // its own failure handling; with no callback, false leaves it to Glide.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                // With a callback, the listener sets the bitmap itself and returns true so Glide
                // does not set it again. Without a callback it returns false and the view target
                // displays the bitmap.
                if (bitmap != null && callback != null) {
                    imageView.setImageBitmap(bitmap);
                    callback.onSuccess();
                    return true;
                } else {
                    return false;
                }
            }
        }).into(imageView);



    }

    @Override
    public void displayThumbnail(@NonNull ImageView imageView, @NonNull String path, int width, int height) {
        String uriPath = "file://" + path;
        try {
            // The size is applied without the positive check used in displayRaw.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder( R.drawable.uikit_loger)
                    .override(width, height);
            Glide.with(imageView.getContext())
                    .load(uriPath)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (IllegalArgumentException e) {

        }
    }
}

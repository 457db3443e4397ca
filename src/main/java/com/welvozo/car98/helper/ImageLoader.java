package com.welvozo.car98.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvozo.car98.R;

import java.io.File;

public class ImageLoader {

    private static DiskCacheStrategy diskStrategy = DiskCacheStrategy.ALL;
    private static ScaleType scaleType = ScaleType.centerInside;
    private static RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private static RequestOptions noCacheOptions = new RequestOptions().
            skipMemoryCache(true).
            diskCacheStrategy(DiskCacheStrategy.NONE);


    public static void clearFileCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();

    }

    public static void clearMemoryCache(final Context context) {
        Glide.get(context).clearMemory();
    }

    public static void loadImage(Context ctx, Drawable src, final ImageView imageView) {
        Glide.with(ctx.getApplicationContext())
                .load(src).apply(options)
                .into(imageView);
    }

    public static void loadImage(Context ctx, File src, final ImageView imageView) {
        Glide.with(ctx.getApplicationContext())
                .load(src).apply(options)
                .into(imageView);
    }

    public static void loadOriginImage(final Context context, final String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(noCacheOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

                        final int originImageWidth = drawable.getIntrinsicWidth();
                        int specialHeight = drawable.getIntrinsicHeight() * ScreenUtils.getScreenWidth() / originImageWidth;

                        // 获取当前控件的布局对象
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();

                        if (params != null) {
                            // 设置图片的相对于屏幕的宽高比
                            params.height = specialHeight;
                        }

                        String heightText = "图片高度 " + specialHeight;

                        imageView.setLayoutParams(params);


                        Glide.with(context)
                                .load(url)
                                .into(imageView);

                    }
                });
    }

    public static void setScaleType(ScaleType scaleType) {
        ImageLoader.scaleType = scaleType;
    }

    public static void setStrategy(DiskCacheStrategy diskStrategy) {
        ImageLoader.diskStrategy = diskStrategy;
    }

    public enum ScaleType {
        centerInside,
        centerCrop,
        fitCenter,
        circleCrop
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView) {
        loadImage(ctx, url, imageView, scaleType, null, 0, diskStrategy);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, final RequestListener<Drawable> listener) {
        loadImage(ctx, url, imageView, scaleType, listener, 0, diskStrategy);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, int placeHolder) {
        loadImage(ctx, url, imageView, scaleType, null, placeHolder, diskStrategy);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, ScaleType scaleType) {
        loadImage(ctx, url, imageView, scaleType, null, 0, diskStrategy);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, ScaleType scaleType, int placeHolder) {
        loadImage(ctx, url, imageView, scaleType, null, placeHolder, diskStrategy);
    }

    public static void loadImage(Context ctx, String url, final ImageView imageView, RequestListener<Drawable> listener, int placeHolder) {
        loadImage(ctx, url, imageView, scaleType, listener, placeHolder, diskStrategy);
    }


    public static void loadImage(Context ctx, String url, final ImageView imageView,
                                 ScaleType scaleType, RequestListener<Drawable> listener, int placeHolder) {
        loadImage(ctx, url, imageView, scaleType, listener, placeHolder, diskStrategy);
    }


    public static void loadImage(Context ctx,
                                 String url,
                                 final ImageView imageView,
                                 ScaleType scaleType,
                                 RequestListener<Drawable> listener,
                                 int placeHolder,
                                 DiskCacheStrategy diskStrategy) {
        RequestBuilder<Drawable> builder = Glide.with(ctx.getApplicationContext())
                .load(url);
        // This load's own options: the shared ones stay as the Drawable and File loads use them.
        RequestOptions options = new RequestOptions().diskCacheStrategy(diskStrategy);
        if (scaleType == ScaleType.centerInside) {
            options.centerInside();
        } else if (scaleType == ScaleType.centerCrop) {
            options.centerCrop();
        } else if (scaleType == ScaleType.fitCenter) {
            options.fitCenter();
        } else if (scaleType == ScaleType.circleCrop) {
            options.circleCrop();
        }
        if (placeHolder > 0) {
            options.placeholder(placeHolder);
        } else {
            options.placeholder(R.drawable.btn_release_map);
        }
        builder.addListener(listener).apply(options).into(imageView);
    }
}

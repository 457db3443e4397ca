/*
 * Hands a Bitmap to a UMeng ShareAction aimed at one platform, with the caller's listener as its
 * callback, and can recycle the bitmap afterwards.
 */
package com.welvozo.car98.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares through UMeng share.
 */
public class ShareUtils {

    /**
     * Shares bitmap as an image to platform; listener hears how it went. With recycle the bitmap is
     * recycled once it has been handed over.
     */
    public static void shareImageBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, boolean recycle, UMShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(listener)
                .share();
        // Recycling happens right after share() returns, so a caller that still needs the bitmap
        // passes recycle as false.
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
    }
}

/*
 * Stand-in for UMeng share's ShareAction (com.umeng.socialize), which no registry serves. A plain
 * stand-in for the share target, the WeChat app: share() hands the image (written to a file in the
 * app's cache) to WeChatShareActivity, a page standing in for WeChat's "send to a friend" or
 * "post to Moments" screen, and the listener hears back from it: onStart when handed over, then
 * onResult when the user sends, onCancel when the user backs out, or onError when there is no image
 * to share.
 *
 *   new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(activity, bitmap))
 *           .setCallback(listener).share();
 *
 * Manifest: <activity android:name="com.umeng.socialize.WeChatShareActivity" />
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null) {
            error(new IllegalStateException("no platform to share to"));
            return;
        }
        File file;
        try {
            if (image == null) {
                throw new IOException("no image to share");
            }
            file = image.writeTo(new File(activity.getCacheDir(), "umeng_share"));
        } catch (IOException e) {
            error(e);
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent intent = new Intent(activity, WeChatShareActivity.class)
                .putExtra(WeChatShareActivity.EXTRA_PLATFORM, platform.name())
                .putExtra(WeChatShareActivity.EXTRA_IMAGE, file.getAbsolutePath())
                .putExtra(WeChatShareActivity.EXTRA_LISTENER, WeChatShareActivity.hold(listener));
        activity.startActivity(intent);
    }

    private void error(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}

/*
 * Stand-in for UMeng share's UMShareListener (com.umeng.socialize), which no registry serves: how a
 * share reports back. See ShareAction.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /** The share is handed to the platform's app. */
    void onStart(SHARE_MEDIA platform);

    /** The user sent it. */
    void onResult(SHARE_MEDIA platform);

    /** It could not be shared (no such app, no image). */
    void onError(SHARE_MEDIA platform, Throwable t);

    /** The user backed out in the platform's app. */
    void onCancel(SHARE_MEDIA platform);
}

/*
 * Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves: the
 * share targets car98 names. See com.umeng.socialize.ShareAction.
 */
package com.umeng.socialize.bean;

/**
 * Two targets only; UMeng's enum also lists others, such as QQ and SINA.
 */
public enum SHARE_MEDIA {
    /** A WeChat chat (发送给朋友). */
    WEIXIN,
    /** WeChat Moments (朋友圈). */
    WEIXIN_CIRCLE
}

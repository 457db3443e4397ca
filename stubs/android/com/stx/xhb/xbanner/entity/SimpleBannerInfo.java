/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner), which no registry serves.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}

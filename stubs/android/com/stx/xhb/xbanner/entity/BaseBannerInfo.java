/*
 * Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.xbanner.entity), which no registry serves:
 * what a banner page's model offers. Written for car98.
 */
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    /** The page's content, e.g. its image URL. */
    Object getXBannerUrl();
}

/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity), which no registry
 * serves: the base class of car98's banner models
 * (bean.other.BannerBean, HomeBannerResp.DataBean.BannerBean), which override getXBannerUrl.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}

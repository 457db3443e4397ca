/*
 * Keeps a single mutable url. getXBannerUrl reads the field on every call, so after setUrl each
 * later call returns the new address, and a null url is passed on unchanged.
 */
package com.welvozo.car98.bean.other;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One XBanner page that shows a single image, built from an image URL (a repair plant's photos,
 * a product's logos). Not the same class as HomeBannerResp.DataBean.BannerBean, which is parsed
 * from the home banner answer.
 */
public class BannerBean extends SimpleBannerInfo {

    private String url;

    public BannerBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * XBanner asks each page for its content through this method; it is the image URL.
     */
    @Override
    public Object getXBannerUrl() {
        return url;
    }
}

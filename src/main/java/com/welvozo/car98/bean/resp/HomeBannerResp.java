/*
 * Response model whose data object holds a bottons object with five fixed slots and a banner list
 * of image entries. Every mapped field carries an explicit @SerializedName, so the Java names can
 * change freely while the quoted JSON keys must stay as the server sends them. The five slot
 * classes are separate types of identical shape, each holding an image URL, a target URL, a name
 * and an integer type id. BannerBean extends SimpleBannerInfo from the XBanner library, making
 * each entry a value of that library's type.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class HomeBannerResp extends BaseResp {

    /**
     * The key "data" matches the field name, so the annotation pins the mapping even if the field
     * is renamed.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Null when the response had no "data" key.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Either part may be null when the response omits its key; a slot is reached through
     * getBottons() first, so both levels need a null check.
     */
    public static class DataBean {

        /**
         * The JSON key is spelled "bottons", and the annotation must keep that spelling for the
         * field to be filled.
         */
        @SerializedName("bottons")
        private BottonsBean bottons;

        /**
         * An absent key leaves null, while an empty JSON array gives an empty list.
         */
        @SerializedName("banner")
        private List<BannerBean> banner;

        public BottonsBean getBottons() {
            return bottons;
        }

        /**
         * Returns the parsed list itself, so changes a caller makes to it are seen by every later
         * getBanner() call.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBottons(BottonsBean bottons) {
            this.bottons = bottons;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Each of the five keys maps to its own class even though the classes share one shape, so
         * a slot missing from the response leaves only that field null, and a change to one slot's
         * fields must be copied to the other four.
         */
        public static class BottonsBean {

            @SerializedName("chexian")
            private ChexianBean chexian;

            /**
             * If the response drops "weizhang", getWeizhang() returns null while the other four
             * slots still fill.
             */
            @SerializedName("weizhang")
            private WeizhangBean weizhang;

            @SerializedName("jiudian")
            private JiudianBean jiudian;

            @SerializedName("lvyou")
            private LvyouBean lvyou;

            @SerializedName("shouce")
            private ShouceBean shouce;

            public ChexianBean getChexian() {
                return chexian;
            }

            public WeizhangBean getWeizhang() {
                return weizhang;
            }

            public JiudianBean getJiudian() {
                return jiudian;
            }

            public LvyouBean getLvyou() {
                return lvyou;
            }

            public ShouceBean getShouce() {
                return shouce;
            }

            public void setChexian(ChexianBean chexian) {
                this.chexian = chexian;
            }

            public void setWeizhang(WeizhangBean weizhang) {
                this.weizhang = weizhang;
            }

            public void setJiudian(JiudianBean jiudian) {
                this.jiudian = jiudian;
            }

            public void setLvyou(LvyouBean lvyou) {
                this.lvyou = lvyou;
            }

            public void setShouce(ShouceBean shouce) {
                this.shouce = shouce;
            }

            /**
             * Slot shape shared by all five classes: two URL strings, a name and an integer type
             * id.
             */
            public static class ChexianBean {
                @SerializedName("img_url")
                private String imgUrl;
                @SerializedName("target_url")
                private String targetUrl;
                @SerializedName("name")
                private String name;
                /**
                 * A missing img_type_id leaves 0, which a reader cannot tell apart from a 0
                 * actually sent.
                 */
                @SerializedName("img_type_id")
                private int imgTypeId;

                /**
                 * Returned exactly as parsed with no URL checks, so an empty or malformed string
                 * reaches the caller.
                 */
                public String getImgUrl() {
                    return imgUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getName() {
                    return name;
                }

                public int getImgTypeId() {
                    return imgTypeId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImgTypeId(int imgTypeId) {
                    this.imgTypeId = imgTypeId;
                }
            }

            /**
             * Same fields and keys as ChexianBean; no common supertype links them, so code
             * handling slots generically must treat each class separately.
             */
            public static class WeizhangBean {
                @SerializedName("img_url")
                private String imgUrl;
                @SerializedName("target_url")
                private String targetUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("img_type_id")
                private int imgTypeId;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getName() {
                    return name;
                }

                public int getImgTypeId() {
                    return imgTypeId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImgTypeId(int imgTypeId) {
                    this.imgTypeId = imgTypeId;
                }
            }

            /**
             * Third copy of the slot shape, filled from "jiudian"; its getters and setters match
             * ChexianBean's one for one.
             */
            public static class JiudianBean {
                @SerializedName("img_url")
                private String imgUrl;
                @SerializedName("target_url")
                private String targetUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("img_type_id")
                private int imgTypeId;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getName() {
                    return name;
                }

                public int getImgTypeId() {
                    return imgTypeId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImgTypeId(int imgTypeId) {
                    this.imgTypeId = imgTypeId;
                }
            }

            /**
             * Filled from "lvyou"; like the other slots, its int type id defaults to 0 and its
             * strings to null when keys are missing.
             */
            public static class LvyouBean {
                @SerializedName("img_url")
                private String imgUrl;
                @SerializedName("target_url")
                private String targetUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("img_type_id")
                private int imgTypeId;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getName() {
                    return name;
                }

                public int getImgTypeId() {
                    return imgTypeId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImgTypeId(int imgTypeId) {
                    this.imgTypeId = imgTypeId;
                }
            }

            /**
             * Last of the five slots, read from "shouce"; adding a field here without adding it to
             * the other four makes the slots diverge.
             */
            public static class ShouceBean {
                @SerializedName("img_url")
                private String imgUrl;
                @SerializedName("target_url")
                private String targetUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("img_type_id")
                private int imgTypeId;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getName() {
                    return name;
                }

                public int getImgTypeId() {
                    return imgTypeId;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setImgTypeId(int imgTypeId) {
                    this.imgTypeId = imgTypeId;
                }
            }
        }

        /**
         * Inherits from the XBanner library's SimpleBannerInfo, so a banner list can be passed
         * where that library takes entries of that type.
         */
        public static class BannerBean extends SimpleBannerInfo {
            @SerializedName("img_url")
            private String imgUrl;
            @SerializedName("remark")
            private String remark;
            /**
             * A target_url absent from the response leaves null, so callers check before using it.
             */
            @SerializedName("target_url")
            private String targetUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getRemark() {
                return remark;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTargetUrl(String targetUrl) {
                this.targetUrl = targetUrl;
            }

            @Override
            public Object getXBannerUrl() {
                return null;
            }
        }
    }
}

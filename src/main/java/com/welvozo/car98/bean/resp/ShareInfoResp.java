/*
 * Maps the share-info answer as the BaseResp envelope plus a DataBean whose three fields take the
 * JSON keys of the same names, with no SerializedName renaming.
 */
package com.welvozo.car98.bean.resp;

public class ShareInfoResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Image URLs for the invitation poster.
     */
    public static class DataBean {
        /**
         * The underscore is part of the JSON key; a camelCase rename of this field would leave it
         * null.
         */
        private String background_img;
        private String headimg;
        private String qrcode;

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}

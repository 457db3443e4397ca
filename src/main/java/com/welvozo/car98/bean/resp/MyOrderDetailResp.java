/*
 * Describes one mall order's full detail through getData(): number and status, product name and
 * logo, list and paid prices in display form, the applied coupon's name, creation time, pick-up
 * code, the repair plant's address and coordinates, and an optional nested shipping_info object.
 * Only codeX takes its key from @SerializedName; the rest bind by field name. Reaching the
 * tracking page means getData().getShipping_info().getOpen_url(), with a null check at each step.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

public class MyOrderDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A mall order. status is an integer as text (for example "3").
     */
    public static class DataBean {
        private String order_num;
        /**
         * Compare with a literal, as in "3".equals(status), which tolerates null;
         * Integer.parseInt(status) turns "3" into 3 but throws NumberFormatException on null or
         * non-digit text.
         */
        private String status;
        private String goods_name;
        private String goods_logo;
        private String fee_price_f;
        private String fee_actual_f;
        /**
         * Null when the key is absent, so a view showing the coupon needs a fallback text.
         */
        private String coupon_name;
        private String create_time_f;

        /**
         * The JSON key "code" is bound to codeX, so it is not confused with the envelope's own
         * "code" in BaseResp. Callers read it through getCodeX().
         */
        @SerializedName("code")
        private String codeX;

        private String repair_plant_address;
        /**
         * Coordinates are text; Double.parseDouble is needed on each before use, and it throws on
         * null or empty values, so check both first.
         */
        private String repair_plant_lat;
        private String repair_plant_lng;
        /**
         * Null when the response has no shipping_info object; guard it before reading either of
         * its fields.
         */
        private ShippingInfoBean shipping_info;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getFee_price_f() {
            return fee_price_f;
        }

        public void setFee_price_f(String fee_price_f) {
            this.fee_price_f = fee_price_f;
        }

        public String getFee_actual_f() {
            return fee_actual_f;
        }

        public void setFee_actual_f(String fee_actual_f) {
            this.fee_actual_f = fee_actual_f;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCreate_time_f() {
            return create_time_f;
        }

        public void setCreate_time_f(String create_time_f) {
            this.create_time_f = create_time_f;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getRepair_plant_address() {
            return repair_plant_address;
        }

        public void setRepair_plant_address(String repair_plant_address) {
            this.repair_plant_address = repair_plant_address;
        }

        public String getRepair_plant_lat() {
            return repair_plant_lat;
        }

        public void setRepair_plant_lat(String repair_plant_lat) {
            this.repair_plant_lat = repair_plant_lat;
        }

        public String getRepair_plant_lng() {
            return repair_plant_lng;
        }

        public void setRepair_plant_lng(String repair_plant_lng) {
            this.repair_plant_lng = repair_plant_lng;
        }

        public ShippingInfoBean getShipping_info() {
            return shipping_info;
        }

        public void setShipping_info(ShippingInfoBean shipping_info) {
            this.shipping_info = shipping_info;
        }

        /**
         * Where to follow the parcel: a page to open and a script to run in it.
         */
        public static class ShippingInfoBean {
            private String open_url;
            /**
             * Kept as text and never run by this class; when run against a page, it only sees that
             * page's DOM once open_url has finished loading.
             */
            private String append_js_code;

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }

            public String getAppend_js_code() {
                return append_js_code;
            }

            public void setAppend_js_code(String append_js_code) {
                this.append_js_code = append_js_code;
            }
        }
    }
}

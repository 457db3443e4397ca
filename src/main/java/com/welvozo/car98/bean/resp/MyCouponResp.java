/*
 * Holds the user's coupons: getData().getList() yields one entry per coupon with its id, name,
 * discount in raw and display form, validity window and usage status. Every value, the discount
 * included, is kept as text, so any arithmetic or comparison needs explicit parsing by the caller.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MyCouponResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon. status is "not_used" or "used"; discount is numeric text.
         */
        public static class ListBean {
            private String coupon_id;
            private String name;
            /**
             * To compute with it, parse with Double.parseDouble or new BigDecimal(discount); both
             * throw on null, empty or non-numeric text, so guard first. For example "5" parses to
             * 5.0, while discount_f is left for display.
             */
            private String discount;
            private String discount_f;
            private String start_time_f;
            private String end_time_f;
            /**
             * Test it with "used".equals(status) so a null status simply fails the match instead
             * of throwing; any value other than the two known ones falls through such checks too.
             */
            private String status;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscount_f() {
                return discount_f;
            }

            public void setDiscount_f(String discount_f) {
                this.discount_f = discount_f;
            }

            public String getStart_time_f() {
                return start_time_f;
            }

            public void setStart_time_f(String start_time_f) {
                this.start_time_f = start_time_f;
            }

            public String getEnd_time_f() {
                return end_time_f;
            }

            public void setEnd_time_f(String end_time_f) {
                this.end_time_f = end_time_f;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

/*
 * Answer listing coupons that can be exchanged: the envelope, a data object and one entry per
 * coupon with its rule id, name, discount text and price, all as text.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class ExchangeCouponResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the key is absent, so a caller that iterates it checks for null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A coupon that can be bought with points; coupon_rule_id identifies it when exchanging.
         */
        public static class ListBean {
            private String coupon_rule_id;
            private String name;
            /**
             * Shown as received; this class holds no numeric discount.
             */
            private String discount_f;
            /**
             * The points price as text. Compare it with a balance only after parsing, because in
             * text order "900" sorts after "1000".
             */
            private String score;

            public String getCoupon_rule_id() {
                return coupon_rule_id;
            }

            public void setCoupon_rule_id(String coupon_rule_id) {
                this.coupon_rule_id = coupon_rule_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscount_f() {
                return discount_f;
            }

            public void setDiscount_f(String discount_f) {
                this.discount_f = discount_f;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}

/*
 * Login answer: the envelope, then the user's id and token, and a coupon object that may come with
 * the login. All values are text. coupon stays null when the JSON has no coupon key, so callers
 * test it before showing anything.
 */
package com.welvozo.car98.bean.resp;

public class LoginResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;
        /**
         * Parsed only; this class does not store the token anywhere.
         */
        private String token;
        private CouponBean coupon;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public static class CouponBean {
            private String name;
            /**
             * discount and discount_f are separate texts filled independently; neither is computed
             * from the other here.
             */
            private String discount;
            private String discount_f;
            /**
             * The start and end times are text as sent; nothing here compares them with the
             * current time.
             */
            private String start_time_f;
            private String end_time_f;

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
        }
    }
}

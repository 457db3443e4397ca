/*
 * Response model whose data object holds a list of goods, each with an id, name, logo and three
 * value pairs made of a plain key and an _f key. Every value is a String, so prices and gold
 * amounts reach the caller as text and must be parsed before any arithmetic. With no
 * @SerializedName annotations, a field-name mapper such as Gson reads keys spelled exactly like
 * these snake_case fields.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MallListResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the response has no list key; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each pair, such as current_price and current_price_f, is two independent keys; nothing
         * here keeps them consistent.
         */
        public static class ListBean {
            private String current_price;
            private String current_price_f;
            /**
             * Kept as text: new BigDecimal(getGold()) parses "12.50" exactly, while a null value
             * throws NullPointerException and a non-numeric one NumberFormatException.
             */
            private String gold;
            private String gold_f;
            /**
             * The goods id is a String, so ids with leading zeros or beyond the long range survive
             * unchanged.
             */
            private String goods_id;
            private String logo;
            private String name;
            private String old_price;
            private String old_price_f;

            public String getCurrent_price() {
                return current_price;
            }

            public String getCurrent_price_f() {
                return current_price_f;
            }

            public String getGold() {
                return gold;
            }

            public String getGold_f() {
                return gold_f;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getOld_price() {
                return old_price;
            }

            public String getOld_price_f() {
                return old_price_f;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public void setCurrent_price_f(String current_price_f) {
                this.current_price_f = current_price_f;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public void setGold_f(String gold_f) {
                this.gold_f = gold_f;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public void setOld_price_f(String old_price_f) {
                this.old_price_f = old_price_f;
            }
        }
    }
}

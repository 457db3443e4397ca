/*
 * Holds the result of creating an order; data and order_num can each be null, so check both before
 * paying.
 */
package com.welvozo.car98.bean.resp;

public class OrderResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order just created; order_num is used to pay for it.
     */
    public static class DataBean {
        private String order_num;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }
}

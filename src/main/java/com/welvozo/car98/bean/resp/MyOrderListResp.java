/*
 * Holds a page of the user's mall orders: getData().getList() gives one summary entry per order
 * with number, status, product name and logo, paid price in display form, pick-up code and plant
 * address. An entry holds a subset of MyOrderDetailResp's fields, without the coupon, list price,
 * coordinates or shipping data.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MyOrderListResp extends BaseResp {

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
         * One mall order. status is an integer as text. code is the pick-up code; callers read it
         * as getCode() here, while MyOrderDetailResp names the same key codeX.
         */
        public static class ListBean {
            private String order_num;
            /**
             * The same integer-as-text form as in the detail: "3".equals(status) works with null,
             * whereas Integer.parseInt(status) throws NumberFormatException on null or non-digit
             * text.
             */
            private String status;
            private String goods_name;
            private String goods_logo;
            private String fee_actual_f;
            private String code;
            private String repair_plant_address;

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

            public String getFee_actual_f() {
                return fee_actual_f;
            }

            public void setFee_actual_f(String fee_actual_f) {
                this.fee_actual_f = fee_actual_f;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getRepair_plant_address() {
                return repair_plant_address;
            }

            public void setRepair_plant_address(String repair_plant_address) {
                this.repair_plant_address = repair_plant_address;
            }
        }
    }
}

/*
 * Holds the figures an order form needs, through getData(): a gold amount in raw and display form,
 * a gold percentage, and an optional nested repair plant for pick-up. The plant sits one level
 * deeper, so reading its name means getData().getRepair_plant_info().getName() with a null check
 * at each step.
 */
package com.welvozo.car98.bean.resp;

public class ProductOrderResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pricing data for the order form. use_gold is in fen as integer text; gold_percentage is a
     * decimal as text.
     */
    public static class DataBean {
        /**
         * Integer.parseInt(use_gold) gives the amount in fen, so "500" becomes 500 fen, that is
         * 5.00 yuan; null or non-digit text throws NumberFormatException.
         */
        private String use_gold;
        private String use_gold_f;
        /**
         * Parse with Double.parseDouble or new BigDecimal(gold_percentage); for money math
         * BigDecimal avoids binary rounding, since "0.1" is exact as a BigDecimal but not as a
         * double.
         */
        private String gold_percentage;
        private RepairPlantInfoBean repair_plant_info;

        public String getUse_gold() {
            return use_gold;
        }

        public void setUse_gold(String use_gold) {
            this.use_gold = use_gold;
        }

        public String getUse_gold_f() {
            return use_gold_f;
        }

        public void setUse_gold_f(String use_gold_f) {
            this.use_gold_f = use_gold_f;
        }

        public String getGold_percentage() {
            return gold_percentage;
        }

        public void setGold_percentage(String gold_percentage) {
            this.gold_percentage = gold_percentage;
        }

        public RepairPlantInfoBean getRepair_plant_info() {
            return repair_plant_info;
        }

        public void setRepair_plant_info(RepairPlantInfoBean repair_plant_info) {
            this.repair_plant_info = repair_plant_info;
        }

        /**
         * The plant for self pick-up. It may be null, or have no name, when pick-up is not offered.
         */
        public static class RepairPlantInfoBean {
            private String repair_plant_id;
            private String name;
            private String address;

            public String getRepair_plant_id() {
                return repair_plant_id;
            }

            public void setRepair_plant_id(String repair_plant_id) {
                this.repair_plant_id = repair_plant_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}

/*
 * Maps a plant's price list as the BaseResp envelope, then data, then a list of ListBean packages.
 * Unlike the plant list, these entries use camelCase Java fields and take the server's snake_case
 * keys through SerializedName.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepairPriceResp extends BaseResp {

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
         * One service package of a plant with its display price.
         */
        public static class ListBean {
            private String cover;
            private String name;

            /**
             * The JSON key repair_price_id lands here; the Java field can be renamed freely, but
             * changing the annotation's string breaks the mapping.
             */
            @SerializedName("repair_price_id")
            private String repairPriceId;

            /**
             * Kept as the text the server sends; any conversion for display is left to the caller.
             */
            @SerializedName("maintain_price_f")
            private String maintainPriceF;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRepairPriceId() {
                return repairPriceId;
            }

            public void setRepairPriceId(String repairPriceId) {
                this.repairPriceId = repairPriceId;
            }

            public String getMaintainPriceF() {
                return maintainPriceF;
            }

            public void setMaintainPriceF(String maintainPriceF) {
                this.maintainPriceF = maintainPriceF;
            }
        }
    }
}

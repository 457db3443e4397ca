/*
 * Maps the repair-plant list answer as the BaseResp envelope, then data, then a list of ListBean
 * entries. The snake_case field names are themselves the JSON keys, since no SerializedName
 * renames them.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class RepairPlantListResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload under data; list stays null when the JSON has no list key, so callers check it
     * before iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A repair plant. evaluate_score is an integer as text.
         */
        public static class ListBean {
            /**
             * Named exactly as its JSON key; a camelCase rename would leave it null after mapping.
             */
            private String repair_plant_id;
            private String name;
            private String cover;
            /**
             * Kept as a String, so a caller that needs a number parses it and must handle null or
             * blank text.
             */
            private String evaluate_score;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getEvaluate_score() {
                return evaluate_score;
            }

            public void setEvaluate_score(String evaluate_score) {
                this.evaluate_score = evaluate_score;
            }
        }
    }
}

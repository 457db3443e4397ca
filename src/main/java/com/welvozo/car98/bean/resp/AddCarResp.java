/*
 * Answer to saving a car: the usual envelope plus a data object that carries one id.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

public class AddCarResp extends BaseResp {

    /**
     * Stays null when the JSON has no data object, so read it only after checking the envelope's
     * code.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id of the car just saved. The getter keeps its historical "Card" spelling; the
         * JSON key is user_car_id, the same id MyCarsResp and the appointment screens use.
         */
        @SerializedName("user_car_id")
        private String userCardId;

        public String getUserCardId() {
            return userCardId;
        }

        public void setUserCardId(String userCardId) {
            this.userCardId = userCardId;
        }
    }
}

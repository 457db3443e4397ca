/*
 * Maps the VIN answer as the BaseResp envelope plus data.vin_no, which SerializedName routes into
 * the camelCase field vinNo.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

public class VinResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The VIN recognised from a photo.
     */
    public static class DataBean {
        /**
         * Changing this key string leaves vinNo null with no error, since unmatched keys are
         * skipped.
         */
        @SerializedName("vin_no")
        private String vinNo;

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }
    }
}

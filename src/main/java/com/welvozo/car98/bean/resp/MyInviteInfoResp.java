/*
 * Holds the user's invitation summary, read through getData(): a gold total in display form and a
 * fans count.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

public class MyInviteInfoResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Invitation summary. Both values are text because they go straight to setText.
     */
    public static class DataBean {
        @SerializedName("count_gold_f")
        private String countGoldF;

        @SerializedName("fans_num")
        private String fansNum;

        public String getCountGoldF() {
            return countGoldF;
        }

        public void setCountGoldF(String countGoldF) {
            this.countGoldF = countGoldF;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }
    }
}

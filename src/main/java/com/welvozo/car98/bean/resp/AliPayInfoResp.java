/*
 * Alipay order answer. The order string sits in a second data key inside the envelope's data and
 * is reached as getData().getData(); either level can be null.
 */
package com.welvozo.car98.bean.resp;

public class AliPayInfoResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The signed Alipay order string, handed unchanged to the Alipay SDK.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}

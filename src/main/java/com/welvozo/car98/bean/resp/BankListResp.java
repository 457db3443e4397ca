/*
 * A list of bank names wrapped in the usual envelope and data object. Each entry holds only its
 * name, and any level may be null when its JSON key is missing.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

/**
 * Bank names for the bank picker. No endpoint in ApiService returns it yet.
 */
public class BankListResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Keeps the order of the JSON array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String bank_name;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }
        }
    }
}

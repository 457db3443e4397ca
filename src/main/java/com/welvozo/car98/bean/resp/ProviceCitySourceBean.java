/*
 * Wraps the region tree in the app's response envelope: BaseResp brings the shared fields, data
 * holds a DataBean, and its list gives the top-level nodes, whose sub lists lead down the tree.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class ProviceCitySourceBean extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * list holds the provinces.
     */
    public static class DataBean {
        private List<ProviceCityBean> list;

        public List<ProviceCityBean> getList() {
            return list;
        }

        public void setList(List<ProviceCityBean> list) {
            this.list = list;
        }
    }
}

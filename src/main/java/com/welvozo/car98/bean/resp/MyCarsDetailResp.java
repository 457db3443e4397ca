package com.welvozo.car98.bean.resp;

public class MyCarsDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One of the user's cars, for the edit screen. No member is read by any caller yet.
     */
    public static class DataBean {
    }
}

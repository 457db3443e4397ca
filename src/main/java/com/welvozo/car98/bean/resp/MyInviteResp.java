/*
 * Holds the user's invite list: getData().getList() gives one entry per invited user with an
 * avatar URL, a nickname and a creation time in display form.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyInviteResp extends BaseResp {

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

        public static class ListBean {
            private String headimg;
            private String nickname;

            @SerializedName("create_time_f")
            private String createTimeF;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreateTimeF() {
                return createTimeF;
            }

            public void setCreateTimeF(String createTimeF) {
                this.createTimeF = createTimeF;
            }
        }
    }
}

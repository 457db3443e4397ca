/*
 * Holds the mall category list: getData().getList() yields one entry per category with an id, a
 * display name and an image URL. Both data and list are null unless set, so each step must be
 * checked before iterating.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MallCategoryResp extends BaseResp {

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
         * Every field here is null when its key is missing, so a text view or image loader fed
         * from an entry must cope with null.
         */
        public static class ListBean {
            private String type_id;
            private String name;
            private String img_url;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}

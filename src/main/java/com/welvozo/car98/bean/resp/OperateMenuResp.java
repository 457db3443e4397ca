/*
 * Models the manual's menu as a two-level tree: getData().getList() gives groups, each with a name
 * and a children list of pages that carry a name and a manual id. Only manualId uses
 * @SerializedName; the other fields bind by their own names. A group without the children key gets
 * a null list, not an empty one, so nested loops must check it.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperateMenuResp extends BaseResp {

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
         * A group of manual pages.
         */
        public static class ListBean {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One manual page in a group; manualId is used to load it.
             */
            public static class ChildrenBean {
                private String name;

                /**
                 * The annotation ties this field to the manual_id key; renaming the Java field
                 * changes nothing, but changing the annotation value would leave every manualId
                 * null.
                 */
                @SerializedName("manual_id")
                private String manualId;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getManualId() {
                    return manualId;
                }

                public void setManualId(String manualId) {
                    this.manualId = manualId;
                }
            }
        }
    }
}

/*
 * Holds a page of the user's messages: getData().getList() yields one entry per message with its
 * id, type, title and display time. An entry has no body, which only MessageDetailResp carries,
 * and the list is null rather than empty when the key is absent.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MessageResp extends BaseResp {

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
         * One message. type is "1", "2" or "3" as text.
         */
        public static class ListBean {
            private String user_message_id;
            /**
             * Being text, type must be compared with equals, for example "2".equals(type), which
             * gives false for a null type instead of throwing.
             */
            private String type;
            private String title;
            private String create_time_f;

            public String getUser_message_id() {
                return user_message_id;
            }

            public void setUser_message_id(String user_message_id) {
                this.user_message_id = user_message_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time_f() {
                return create_time_f;
            }

            public void setCreate_time_f(String create_time_f) {
                this.create_time_f = create_time_f;
            }
        }
    }
}

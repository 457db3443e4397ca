/*
 * Describes one message's detail, reached through getData(): a title, a body and the creation time
 * in display form, which is shown as it is rather than parsed.
 */
package com.welvozo.car98.bean.resp;

public class MessageDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One message. content is HTML.
     */
    public static class DataBean {
        private String title;
        /**
         * Set as plain text, the tags would show; it needs an HTML-capable view such as a WebView.
         */
        private String content;
        private String create_time_f;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time_f() {
            return create_time_f;
        }

        public void setCreate_time_f(String create_time_f) {
            this.create_time_f = create_time_f;
        }
    }
}

/*
 * Describes one manual page through getData(): its title and its body.
 */
package com.welvozo.car98.bean.resp;

public class OperateMenuDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One manual page. content is rich text (HTML).
     */
    public static class DataBean {
        private String name;
        /**
         * Shown as plain text, the markup would be visible; it needs an HTML-capable view, and it
         * is null when the key is absent.
         */
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

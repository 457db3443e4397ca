/*
 * Carries app version information returned by the server. BaseResp is extended with a single
 * DataBean payload, read through getData() and written through setData(). Every value, including
 * the flag is_force_update, is a String, so callers compare or parse it themselves.
 */
package com.welvozo.car98.bean.resp;

public class VersionResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder for one version record. Each field has a matching getter and setter that copy
     * the value as-is, so an absent value stays null.
     */
    public static class DataBean {

        private String version_id;
        private String version_name;
        /**
         * Kept as a String like the rest, so a flag comparison must match the exact text sent.
         */
        private String is_force_update;
        private String url;
        private String build_name;
        private String update_text;

        public String getVersion_id() {
            return version_id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public String getUrl() {
            return url;
        }

        public String getBuild_name() {
            return build_name;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBuild_name(String build_name) {
            this.build_name = build_name;
        }

        public void setUpdate_text(String update_text) {
            this.update_text = update_text;
        }
    }
}

/*
 * Holds the result of parsing a JSON object whose only key, "yangche", carries a nested object
 * with string "pid" and "type" values; Gson fills each field through its @SerializedName key.
 */
package com.welvozo.car98.bean.other;

import com.google.gson.annotations.SerializedName;

public class ClipboardBean {

    @SerializedName("yangche")
    private YangcheBean yangche;

    /**
     * Returns null when the parsed JSON had no "yangche" key.
     */
    public YangcheBean getYangChe() {
        return yangche;
    }

    public void setYangche(YangcheBean yangche) {
        this.yangche = yangche;
    }

    public static class YangcheBean {

        @SerializedName("pid")
        private String pid;
        @SerializedName("type")
        private String type;

        public String getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

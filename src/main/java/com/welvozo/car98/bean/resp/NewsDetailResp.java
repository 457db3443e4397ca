/*
 * Describes one task's single content string, read through getData(); the caller must choose HTML
 * rendering or video playback from the task kind, since nothing in this class records which it is.
 */
package com.welvozo.car98.bean.resp;

public class NewsDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A task's content: HTML for a news task, a video URL for an ad task.
     */
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

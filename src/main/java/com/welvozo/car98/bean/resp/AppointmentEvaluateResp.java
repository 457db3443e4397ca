/*
 * A page of reviews: the envelope, a data object and a list of entries. Each entry has the
 * reviewer's avatar and nickname, the text, the creation time, the star score and any attached
 * images. Every level can be null when its key is missing.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class AppointmentEvaluateResp extends BaseResp {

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
         * One review. evaluate_score is an integer as text (the number of stars); file_url holds the
         * attached image URLs.
         */
        public static class ListBean {
            private String headimg;
            private String nickname;
            private String content;
            /**
             * Kept exactly as sent; nothing here parses or reformats the time.
             */
            private String create_time;
            /**
             * Once parsed, a value outside 1..5 is clamped by RatingBar.setStar, so 0 shows as 1.
             */
            private String evaluate_score;
            /**
             * Null when the key is absent; otherwise the images are in JSON array order.
             */
            private List<String> file_url;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getEvaluate_score() {
                return evaluate_score;
            }

            public void setEvaluate_score(String evaluate_score) {
                this.evaluate_score = evaluate_score;
            }

            public List<String> getFile_url() {
                return file_url;
            }

            public void setFile_url(List<String> file_url) {
                this.file_url = file_url;
            }
        }
    }
}

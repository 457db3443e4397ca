/*
 * Carries the user profile returned by the server. BaseResp is extended with a single DataBean
 * payload, read through getData() and written through setData(). Every profile value, including
 * the flag is_password_pay, is stored and returned as a String. Any numeric or boolean meaning is
 * left for callers to parse.
 */
package com.welvozo.car98.bean.resp;

public class UserInfoResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder for one user's profile values. Each field has a matching getter and setter,
     * with no conversion or validation, so null passes through unchanged.
     */
    public static class DataBean {

        private String gold;
        private String gold_f;
        private String headimg;
        private String nickname;
        private String score;
        private String user_id;
        /**
         * Unlike the other fields, this one has its accessors declared setter first, at the end of
         * the class.
         */
        private String is_password_pay;

        public String getGold() {
            return gold;
        }

        public String getGold_f() {
            return gold_f;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setGold_f(String gold_f) {
            this.gold_f = gold_f;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setIs_password_pay(String is_password_pay) {
            this.is_password_pay = is_password_pay;
        }

        public String getIs_password_pay() {
            return is_password_pay;
        }
    }
}

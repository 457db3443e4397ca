/*
 * Maps the membership answer: the BaseResp envelope, then data with two parts, the user's profile
 * in user and a list of tasks in list. Every value, even the flag, the ids and the scores, arrives
 * as text, so callers compare strings rather than booleans or numbers.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class VipResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<ListBean> list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * is_vip is the text "yes" for a member.
         */
        public static class UserBean {
            private String nickname;
            private String headimg;
            /**
             * Compare as "yes".equals(is_vip) so that a missing value counts as not a member
             * instead of throwing.
             */
            private String is_vip;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }
        }

        /**
         * One task. type is "news", "ad" or "msg"; id "0" means none is available.
         */
        public static class ListBean {
            /**
             * Tested as text, "0".equals(id), not by a numeric compare.
             */
            private String id;
            private String type;
            /**
             * The score as text; a caller needing a number parses it and handles null or blank
             * values.
             */
            private String score;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}

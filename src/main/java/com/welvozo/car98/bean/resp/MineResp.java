/*
 * Response model whose data object carries a flat set of user values: names, a head image, gold
 * and score amounts and several is_ flags. All twelve fields are Strings, flags and user_id
 * included, so each is passed through as the server sent it. With no @SerializedName annotations,
 * a field-name mapper such as Gson fills each field from the key of the same snake_case name.
 */
package com.welvozo.car98.bean.resp;

public class MineResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String alipay_name;
        private String alipay_num;
        /**
         * gold and gold_f arrive as separate keys and are stored independently of each other.
         */
        private String gold;
        private String gold_f;
        private String headimg;
        /**
         * The three is_ fields are strings, not booleans, so a caller compares them to the exact
         * text the server sends; a missing key leaves null, which matches no value.
         */
        private String is_bank_card;
        private String is_password_pay;
        private String is_wx;
        private String nickname;
        private String p_phone;
        private String score;
        /**
         * Kept as a String here while BankResp.ListBean holds user_id as an int, so comparing the
         * two needs a conversion.
         */
        private String user_id;

        public String getAlipay_name() {
            return alipay_name;
        }

        public String getAlipay_num() {
            return alipay_num;
        }

        public String getGold() {
            return gold;
        }

        public String getGold_f() {
            return gold_f;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIs_bank_card() {
            return is_bank_card;
        }

        public String getIs_password_pay() {
            return is_password_pay;
        }

        public String getIs_wx() {
            return is_wx;
        }

        public String getNickname() {
            return nickname;
        }

        public String getP_phone() {
            return p_phone;
        }

        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }

        public void setAlipay_num(String alipay_num) {
            this.alipay_num = alipay_num;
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

        public void setIs_bank_card(String is_bank_card) {
            this.is_bank_card = is_bank_card;
        }

        public void setIs_password_pay(String is_password_pay) {
            this.is_password_pay = is_password_pay;
        }

        public void setIs_wx(String is_wx) {
            this.is_wx = is_wx;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setP_phone(String p_phone) {
            this.p_phone = p_phone;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

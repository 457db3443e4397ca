/*
 * Response model whose data object holds a list of bank-card records, each with bank, card, phone
 * and creation-time values. DataBean and ListBean implement Serializable so the parsed list can
 * pass through Java serialization; the outer BankResp does not, so it is the data object, not the
 * response, that can be serialized.
 */
package com.welvozo.car98.bean.resp;

import java.io.Serializable;
import java.util.List;

public class BankResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing succeeds only if the runtime List implementation is itself serializable, as
     * ArrayList is; a list type that is not throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Stays null when the list key is absent, so check for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Any field added here must also be Serializable or primitive, or writing a record fails
         * with NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String bank_card_id;
            private String bank_card_num;
            private String bank_name;
            private String bank_type;
            private String bank_user_name;
            /**
             * Held as an int while create_time_f is a String; a missing key leaves 0, and a number
             * beyond the int range cannot be stored here.
             */
            private int create_time;
            private String create_time_f;
            private String id_card_num;
            private String phone;
            /**
             * Also an int, so an absent key reads as 0 rather than null.
             */
            private int user_id;

            public String getBank_card_id() {
                return bank_card_id;
            }

            public String getBank_card_num() {
                return bank_card_num;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_type() {
                return bank_type;
            }

            public String getBank_user_name() {
                return bank_user_name;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getCreate_time_f() {
                return create_time_f;
            }

            public String getId_card_num() {
                return id_card_num;
            }

            public String getPhone() {
                return phone;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setBank_card_id(String bank_card_id) {
                this.bank_card_id = bank_card_id;
            }

            public void setBank_card_num(String bank_card_num) {
                this.bank_card_num = bank_card_num;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_type(String bank_type) {
                this.bank_type = bank_type;
            }

            public void setBank_user_name(String bank_user_name) {
                this.bank_user_name = bank_user_name;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setCreate_time_f(String create_time_f) {
                this.create_time_f = create_time_f;
            }

            public void setId_card_num(String id_card_num) {
                this.id_card_num = id_card_num;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}

/*
 * Parsed from the address list answer into three levels (envelope, data and list), and each level
 * can be null when its JSON key is absent. Every address holds plain text only: id and name pairs
 * for province, city and region, the street details, the receiver's name and phone, and the
 * default flag. The field names are the JSON keys as written, so renaming a field stops Gson from
 * filling it.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

/**
 * The user's shipping addresses. The class lacks the Resp suffix but is an envelope like the
 * others.
 */
public class AddressListBean extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Keeps the server's order; nothing here sorts the list or moves the default address to
         * the front.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One address. is_default is the text "yes" for the default address. The ids are kept as
         * text because they travel through Intent string extras and JSON.
         */
        public static class ListBean {
            /**
             * The address's own id, separate from the province, city and region ids below.
             */
            private String user_address_id;
            private String name;
            private String phone;
            /**
             * Each area is held twice, as an id and as a display name, and the two are set
             * separately, so an edit that changes one must also change the other.
             */
            private String province_id;
            private String province_name;
            private String city_id;
            private String city_name;
            private String region_id;
            private String region_name;
            private String details;
            /**
             * Held as text rather than boolean, so any check has to compare strings, and equals is
             * case-sensitive.
             */
            private String is_default;

            public String getUser_address_id() {
                return user_address_id;
            }

            public void setUser_address_id(String user_address_id) {
                this.user_address_id = user_address_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }
    }
}

/*
 * City list answer: the envelope, a data object and one entry per city with its id, its name and
 * its coordinates, all as text.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class CityResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the data object has no list key, and empty when the JSON array is empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One city. All four values go back to the home screen as String Intent extras.
         */
        public static class ListBean {
            private String city_id;
            private String city_name;
            /**
             * Declared lng before lat, so code that pairs them by position must swap them for any
             * API that takes latitude first.
             */
            private String lng;
            private String lat;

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

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}

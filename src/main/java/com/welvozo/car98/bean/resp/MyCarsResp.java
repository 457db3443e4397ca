/*
 * Holds the user's car list: getData().getList() gives one entry per car with id, model, plate,
 * VIN and a cover image URL. The entries mirror MyCarsDetailResp except that the image key is
 * cover here and img_url there, so code passing a car between the two shapes must map one name to
 * the other.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

public class MyCarsResp extends BaseResp {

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

        public static class ListBean {
            /**
             * user_car_id is the only field that identifies the car; the rest are display text,
             * each null when its key is missing.
             */
            private String user_car_id;
            private String car_model;
            private String car_plate;
            private String vin_no;
            private String cover;

            public String getUser_car_id() {
                return user_car_id;
            }

            public void setUser_car_id(String user_car_id) {
                this.user_car_id = user_car_id;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public String getCar_plate() {
                return car_plate;
            }

            public void setCar_plate(String car_plate) {
                this.car_plate = car_plate;
            }

            public String getVin_no() {
                return vin_no;
            }

            public void setVin_no(String vin_no) {
                this.vin_no = vin_no;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}

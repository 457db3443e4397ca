/*
 * Describes one of the user's cars, read through getData(): its id, model, plate, VIN and image
 * URL.
 */
package com.welvozo.car98.bean.resp;

public class MyCarsDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One of the user's cars, for the edit screen: img_url is its photo (the same as cover).
     */
    public static class DataBean {
        /**
         * With no setters, these fields are read-only to callers and stay null unless a
         * deserializer writes them directly.
         */
        private String user_car_id;
        private String car_model;
        private String car_plate;
        private String vin_no;
        private String img_url;

        public String getUser_car_id() {
            return user_car_id;
        }

        public String getCar_model() {
            return car_model;
        }

        public String getCar_plate() {
            return car_plate;
        }

        public String getVin_no() {
            return vin_no;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}

/*
 * Response model for a single appointment's detail: data holds times, fees, a status, repair-plant
 * location values and a nested car-info object. DataBean and its nested UserCarInfoBean implement
 * Serializable, so the whole data object, car info included, can go through Java serialization;
 * the outer response does not. Only the "code" key is renamed through @SerializedName; every other
 * field is read from a key spelled like its snake_case name. Every value, coordinates and fees
 * included, is a String.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAppointmentDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable holds only while every field is a String, a primitive or another Serializable
     * type; adding a field of a non-serializable class makes writing this object throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * appoint_time and appoint_time_f are separate keys; as with the other _f pairs, this
         * class fills each independently and never derives one from the other.
         */
        private String appoint_time;
        private String appoint_time_f;
        private String close_time;
        /**
         * The JSON key "code" fills codeX, which getCodeX() and setCodeX() work on; renaming the
         * field is safe, but dropping the annotation would make it read a key named "codeX"
         * instead.
         */
        @SerializedName("code")
        private String codeX;
        private String coupon_name;
        private String cover;
        private String create_time;
        private String create_time_f;
        /**
         * fee_actual has no _f partner here, unlike fee_price and fee_price_f; each is its own
         * key.
         */
        private String fee_actual;
        private String fee_price;
        private String fee_price_f;
        private String m_order_num;
        private String pay_time;
        private String pay_time_f;
        private String repair_plant_address;
        private String repair_plant_id;
        /**
         * repair_plant_lat and repair_plant_lng arrive as text: Double.parseDouble("31.2304")
         * gives 31.2304, while null throws NullPointerException and an empty or malformed string
         * throws NumberFormatException.
         */
        private String repair_plant_lat;
        private String repair_plant_lng;
        private String repair_plant_name;
        /**
         * status is a String, so callers compare it to the server's exact text; a missing key
         * leaves null.
         */
        private String status;
        private String time_frame;
        /**
         * Null when the response omits user_car_info, so getUser_car_info().getCar_plate() needs a
         * null check on the first call.
         */
        private UserCarInfoBean user_car_info;

        public String getAppoint_time() {
            return appoint_time;
        }

        public String getAppoint_time_f() {
            return appoint_time_f;
        }

        public String getClose_time() {
            return close_time;
        }

        public String getCodeX() {
            return codeX;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_time_f() {
            return create_time_f;
        }

        public String getFee_actual() {
            return fee_actual;
        }

        public String getFee_price() {
            return fee_price;
        }

        public String getFee_price_f() {
            return fee_price_f;
        }

        public String getM_order_num() {
            return m_order_num;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_time_f() {
            return pay_time_f;
        }

        public String getRepair_plant_address() {
            return repair_plant_address;
        }

        public String getRepair_plant_id() {
            return repair_plant_id;
        }

        public String getRepair_plant_lat() {
            return repair_plant_lat;
        }

        public String getRepair_plant_lng() {
            return repair_plant_lng;
        }

        public String getRepair_plant_name() {
            return repair_plant_name;
        }

        public String getStatus() {
            return status;
        }

        public String getTime_frame() {
            return time_frame;
        }

        /**
         * Returns the same nested object each time, so setter calls on it change what this
         * DataBean holds.
         */
        public UserCarInfoBean getUser_car_info() {
            return user_car_info;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public void setAppoint_time_f(String appoint_time_f) {
            this.appoint_time_f = appoint_time_f;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_time_f(String create_time_f) {
            this.create_time_f = create_time_f;
        }

        public void setFee_actual(String fee_actual) {
            this.fee_actual = fee_actual;
        }

        public void setFee_price(String fee_price) {
            this.fee_price = fee_price;
        }

        public void setFee_price_f(String fee_price_f) {
            this.fee_price_f = fee_price_f;
        }

        public void setM_order_num(String m_order_num) {
            this.m_order_num = m_order_num;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPay_time_f(String pay_time_f) {
            this.pay_time_f = pay_time_f;
        }

        public void setRepair_plant_address(String repair_plant_address) {
            this.repair_plant_address = repair_plant_address;
        }

        public void setRepair_plant_id(String repair_plant_id) {
            this.repair_plant_id = repair_plant_id;
        }

        public void setRepair_plant_lat(String repair_plant_lat) {
            this.repair_plant_lat = repair_plant_lat;
        }

        public void setRepair_plant_lng(String repair_plant_lng) {
            this.repair_plant_lng = repair_plant_lng;
        }

        public void setRepair_plant_name(String repair_plant_name) {
            this.repair_plant_name = repair_plant_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime_frame(String time_frame) {
            this.time_frame = time_frame;
        }

        public void setUser_car_info(UserCarInfoBean user_car_info) {
            this.user_car_info = user_car_info;
        }

        /**
         * Must stay Serializable because DataBean holds it as a field; without it, serializing a
         * DataBean with car info set throws NotSerializableException.
         */
        public static class UserCarInfoBean implements Serializable{
            /**
             * Three strings read from the car_model, car_plate and vin_no keys; each stays null
             * when its key is absent.
             */
            private String car_model;
            private String car_plate;
            private String vin_no;

            public String getCar_model() {
                return car_model;
            }

            public String getCar_plate() {
                return car_plate;
            }

            public String getVin_no() {
                return vin_no;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public void setCar_plate(String car_plate) {
                this.car_plate = car_plate;
            }

            public void setVin_no(String vin_no) {
                this.vin_no = vin_no;
            }
        }
    }
}

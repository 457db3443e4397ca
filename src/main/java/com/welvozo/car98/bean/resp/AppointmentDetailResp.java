/*
 * Detail answer for one repair plant: the envelope, then a DataBean with contact and location
 * text, photo URLs and an optional offer. No serialVersionUID is declared on DataBean or
 * YouhuiBean, so Java derives it from the class shape, and adding or renaming a field changes it.
 */
package com.welvozo.car98.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AppointmentDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A repair plant's detail. It travels to the order screen as a Serializable Intent extra, so
     * every field type must stay serializable. lat, lng and evaluate_score are numeric text and
     * are parsed by the callers.
     */
    public static class DataBean implements Serializable {
        /**
         * Same key as the id on HomeListResp's entries.
         */
        private String repair_plant_id;
        private String name;
        private String address;
        private String phone;
        private String start_time;
        /**
         * Kept as sent; this class does no unit handling or formatting.
         */
        private String distance;
        /**
         * Parse lat and lng together. Either one may be null or not a number, and
         * Double.parseDouble throws on both.
         */
        private String lat;
        private String lng;
        private String evaluate_score;
        /**
         * Gson fills a List with an ArrayList, which is serializable; any list type set by hand
         * must be serializable too.
         */
        private List<String> images;
        /**
         * Null when the answer carries no offer, so check it before reading img, name or desc.
         */
        private YouhuiBean youhui;

        public String getRepair_plant_id() {
            return repair_plant_id;
        }

        public void setRepair_plant_id(String repair_plant_id) {
            this.repair_plant_id = repair_plant_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(String evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public YouhuiBean getYouhui() {
            return youhui;
        }

        public void setYouhui(YouhuiBean youhui) {
            this.youhui = youhui;
        }

        /**
         * The plant's current offer. Serializable because DataBean holds it.
         */
        public static class YouhuiBean implements Serializable {
            private String img;
            private String name;
            private String desc;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}

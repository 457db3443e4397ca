/*
 * Models the user's list of repair appointments, each entry pairing an order number and cover
 * image with the repair plant's name, address and coordinates, the appointment time, the actual
 * fee in display form and a status. Fields bind to JSON keys by their snake_case names, except
 * codeX, whose key comes from @SerializedName. A String field whose key is absent stays null, and
 * list itself is null rather than empty when the response has no list.
 */
package com.welvozo.car98.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAppointmentResp extends BaseResp {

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
            private String m_order_num;
            private String cover;
            private String repair_plant_name;

            /**
             * The JSON key "code" is bound to codeX, so it is not confused with the envelope's own
             * "code" in BaseResp. Callers read it through getCodeX().
             */
            @SerializedName("code")
            private String codeX;

            private String appoint_time_f;
            private String fee_actual_f;

            /**
             * A number here (1 to 4, or -1), unlike the String status of MyAppointmentDetailResp.
             * An absent key reads as 0.
             */
            private int status;

            private String repair_plant_address;
            /**
             * Coordinates arrive as text, so a map or navigation call needs Double.parseDouble on
             * each; it throws on null or empty text, so check both values before parsing.
             */
            private String repair_plant_lat;
            private String repair_plant_lng;

            public String getM_order_num() {
                return m_order_num;
            }

            public void setM_order_num(String m_order_num) {
                this.m_order_num = m_order_num;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getRepair_plant_name() {
                return repair_plant_name;
            }

            public void setRepair_plant_name(String repair_plant_name) {
                this.repair_plant_name = repair_plant_name;
            }

            /**
             * The annotation fixes the key, so renaming codeX or this getter keeps the binding,
             * while changing the annotation's value would leave the field null.
             */
            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public String getAppoint_time_f() {
                return appoint_time_f;
            }

            public void setAppoint_time_f(String appoint_time_f) {
                this.appoint_time_f = appoint_time_f;
            }

            public String getFee_actual_f() {
                return fee_actual_f;
            }

            public void setFee_actual_f(String fee_actual_f) {
                this.fee_actual_f = fee_actual_f;
            }

            /**
             * A switch on this value should keep a default branch, since 0 and any number outside
             * the known set otherwise match no case and the row would show no status.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRepair_plant_address() {
                return repair_plant_address;
            }

            public void setRepair_plant_address(String repair_plant_address) {
                this.repair_plant_address = repair_plant_address;
            }

            public String getRepair_plant_lat() {
                return repair_plant_lat;
            }

            public void setRepair_plant_lat(String repair_plant_lat) {
                this.repair_plant_lat = repair_plant_lat;
            }

            public String getRepair_plant_lng() {
                return repair_plant_lng;
            }

            public void setRepair_plant_lng(String repair_plant_lng) {
                this.repair_plant_lng = repair_plant_lng;
            }
        }
    }
}

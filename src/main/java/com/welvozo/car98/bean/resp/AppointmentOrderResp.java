/*
 * Response model whose data object carries five string values about an appointment order; every
 * value, fee_actual and score included, stays a String, so callers parse numbers themselves.
 */
package com.welvozo.car98.bean.resp;

public class AppointmentOrderResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String fee_actual;
        private String fee_actual_f;
        private String m_order_num;
        private String out_time;
        private String score;

        public String getFee_actual() {
            return fee_actual;
        }

        public String getFee_actual_f() {
            return fee_actual_f;
        }

        public String getM_order_num() {
            return m_order_num;
        }

        public String getOut_time() {
            return out_time;
        }

        public String getScore() {
            return score;
        }

        public void setFee_actual(String fee_actual) {
            this.fee_actual = fee_actual;
        }

        public void setFee_actual_f(String fee_actual_f) {
            this.fee_actual_f = fee_actual_f;
        }

        public void setM_order_num(String m_order_num) {
            this.m_order_num = m_order_num;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}

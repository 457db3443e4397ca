/*
 * Describes one mall product through getData(): name, main logo, gallery images, description text
 * and images, price in raw and display form, and delivery type. DataBean implements Serializable
 * so the whole product, lists included, can be passed to another screen without refetching.
 */
package com.welvozo.car98.bean.resp;

import java.io.Serializable;
import java.util.List;

public class ProductDetailResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A mall product. It travels to the order screen as a Serializable Intent extra.
     * current_price is in fen as integer text, current_price_f the display price;
     * mail_type "1" means free delivery.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String logo;
        /**
         * Every field must itself be serializable; a non-Serializable value makes writing the
         * extra throw NotSerializableException, and the lists qualify only when their runtime
         * type, such as ArrayList, is Serializable.
         */
        private List<String> logos;
        private String desc;
        private List<String> desc_logos;
        /**
         * Parse it as a whole number for arithmetic: Integer.parseInt("1999") gives 1999 fen,
         * which is 19.99 yuan; keep current_price_f for display.
         */
        private String current_price;
        private String current_price_f;
        /**
         * Test with "1".equals(mail_type), so null or any other value falls to the not-free
         * branch.
         */
        private String mail_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<String> getLogos() {
            return logos;
        }

        public void setLogos(List<String> logos) {
            this.logos = logos;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getDesc_logos() {
            return desc_logos;
        }

        public void setDesc_logos(List<String> desc_logos) {
            this.desc_logos = desc_logos;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getCurrent_price_f() {
            return current_price_f;
        }

        public void setCurrent_price_f(String current_price_f) {
            this.current_price_f = current_price_f;
        }

        public String getMail_type() {
            return mail_type;
        }

        public void setMail_type(String mail_type) {
            this.mail_type = mail_type;
        }
    }
}

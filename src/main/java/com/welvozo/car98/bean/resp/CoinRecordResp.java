/*
 * The envelope, a data object and a list of records, each holding a type description, a raw type,
 * a signed change and a time, all as text. The same class serves both kinds of record, so nothing
 * in it tells which kind a page holds.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

/**
 * A page of gold (coin) or score (points) records; both endpoints share this shape.
 */
public class CoinRecordResp extends BaseResp {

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

        /**
         * One record. change is signed text, for example "-100" for a spending; _type is the JSON
         * key "_type".
         */
        public static class ListBean {
            private String type_desc;
            private String _type;
            /**
             * To show or total it, parse it as a signed number: Integer.parseInt turns "-100" into
             * -100 and "+50" into 50.
             */
            private String change;
            /**
             * Kept as text; no parsing or reformatting happens in this class.
             */
            private String create_time_f;

            public String getType_desc() {
                return type_desc;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }

            public String get_type() {
                return _type;
            }

            public void set_type(String _type) {
                this._type = _type;
            }

            public String getChange() {
                return change;
            }

            public void setChange(String change) {
                this.change = change;
            }

            public String getCreate_time_f() {
                return create_time_f;
            }

            public void setCreate_time_f(String create_time_f) {
                this.create_time_f = create_time_f;
            }
        }
    }
}

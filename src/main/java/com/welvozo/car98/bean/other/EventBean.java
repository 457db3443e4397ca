/*
 * Carries an event as a type string fixed at construction plus two optional string values, which
 * stay null until their setters are called.
 */
package com.welvozo.car98.bean.other;

public class EventBean {

    private String type;
    private String valueStr;
    private String valueStr2;

    public EventBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getValueStr() {
        return valueStr;
    }

    public String getValueStr2() {
        return valueStr2;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public void setValueStr2(String valueStr2) {
        this.valueStr2 = valueStr2;
    }
}

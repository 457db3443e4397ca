/*
 * Every answer class extends this envelope. A missing code stays at the int default 0, which is
 * not 200, so it reads as a failure.
 */
package com.welvozo.car98.bean.resp;

/**
 * The envelope of every answer: code 200 is success, any other code carries msg as the reason.
 */
public class BaseResp {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

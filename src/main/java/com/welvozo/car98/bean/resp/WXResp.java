/*
 * Both field names are WeChat's JSON keys verbatim, so a mapper fills them without SerializedName;
 * a missing key leaves its field null.
 */
package com.welvozo.car98.bean.resp;

/**
 * WeChat's OAuth token answer (api.weixin.qq.com). It is WeChat's own JSON, not the app's
 * code/msg envelope, so it does not extend BaseResp.
 */
public class WXResp {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}

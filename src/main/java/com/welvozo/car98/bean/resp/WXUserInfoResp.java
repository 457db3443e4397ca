/*
 * Takes only openid and nickname from that answer; any other keys WeChat sends are skipped, since
 * no field receives them.
 */
package com.welvozo.car98.bean.resp;

/**
 * WeChat's user-info answer (api.weixin.qq.com); WeChat's own JSON, not the app's envelope.
 */
public class WXUserInfoResp {

    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

/*
 * Handles phone-number login: sendVCode asks the server for a verification code, and login sends
 * the phone and code, both through RequestHelper on the Retrofit service. Results go to
 * MobileLoginActivity only while a view is attached; failures call nothing on the view. login also
 * attaches a pid copied from clipboard JSON when one is present.
 */
package com.welvozo.car98.login;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.other.ClipboardBean;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.ClipboardHelper;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;

/**
 * Describe : 描述 手机登录
 */
public class MobileLoginPresenter extends MvpBasePresenter<MobileLoginActivity> {

    /**
     * The caller builds sign and timestamp; nothing here checks the phone format.
     */
    public void sendVCode(String phone, String timestamp, String sign) {
        RequestHelper.request(RetrofitClient.getService().sendVCode(phone, timestamp, sign),
                new RequestHelper.RequestCallback<SendVCodeResp>() {
                    @Override
                    public void onSuccess(SendVCodeResp resp) {
                        if (getView() != null)
                            getView().sendVCodeSuccess(resp);
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                    }
                });
    }

    public void login(String mobile, String vCode) {
        // Defaults to empty. It is set only when the clipboard text contains "yangche", parses as
        // ClipboardBean and has type "share". Any exception, such as a missing yangChe object,
        // leaves it empty.
        String pid = "";
        try {
            String clipboard = ClipboardHelper.paste();
            if (clipboard.contains("yangche")) {
                ClipboardBean clipboardBean = new Gson().fromJson(clipboard, ClipboardBean.class);
                if (clipboardBean.getYangChe().getType().equals("share")) {
                    pid = clipboardBean.getYangChe().getPid();
                }
            }
        } catch (Exception e) {
        }
        // "1" goes as the first argument, where the card and password flows pass "3" and "2"; the
        // password and card fields are sent empty.
        RequestHelper.request(RetrofitClient.getService().login("1", mobile, vCode, "", "", "",pid),
                new RequestHelper.RequestCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp resp) {
                        // Hands the full LoginResp to the view rather than getData().
                        if (getView() != null)
                            getView().loginSuccess(resp);
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                    }
                });

    }
}

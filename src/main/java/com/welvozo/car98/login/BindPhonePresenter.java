/*
 * Drives the bind-phone screen: sendVCode asks the server for a verification code, and login
 * submits the phone, the code and the card credentials in one request, both through RequestHelper
 * on the Retrofit service. Results reach BindPhoneActivity only while a view is still attached,
 * because a response can arrive after the screen is gone. Before login, an optional pid is read
 * from JSON on the clipboard and added to the request.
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
import com.welvozo.car98.ui.commonactivity.BindPhoneActivity;

/**
 * Describe : 描述 绑定手机
 */
public class BindPhonePresenter extends MvpBasePresenter<BindPhoneActivity> {

    /**
     * timestamp and sign come from the caller; BindPhoneActivity builds sign as the MD5 of the
     * phone followed by the timestamp.
     */
    public void sendVCode(String phone, String timestamp, String sign) {
        RequestHelper.request(RetrofitClient.getService().sendVCode(phone, timestamp, sign),
                new RequestHelper.RequestCallback<SendVCodeResp>() {
                    @Override
                    public void onSuccess(SendVCodeResp resp) {
                        // The null check covers a view detached while the request was in flight;
                        // on error nothing reaches the view.
                        if (getView() != null)
                            getView().sendVCodeSuccess(resp);
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                    }
                });
    }

    public void login(String mobile, String vCode, String cardNum, String cardPassword) {
        // pid stays empty unless the clipboard text contains "yangche", parses as ClipboardBean
        // and its yangChe type equals "share"; any exception while reading or parsing is caught
        // and leaves it empty.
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
        // "3" and the empty fourth argument are fixed here; mobile and vCode travel alongside
        // cardNum and cardPassword in the same call.
        RequestHelper.request(RetrofitClient.getService().login("3", mobile, vCode, "", cardNum, cardPassword,pid),
                new RequestHelper.RequestCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp resp) {
                        // The whole LoginResp goes to the view, which reads getData() itself.
                        if (getView() != null)
                            getView().loginSuccess(resp);
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                    }
                });

    }
}

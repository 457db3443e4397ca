/*
 * Logs in with an account and password. It reads an optional pid from clipboard JSON, shows the
 * loading dialog and sends the request with "2" as the first argument. On either outcome it
 * dismisses the dialog if the view is still attached, and on success it forwards the response data
 * to PwdLoginActivity.
 */
package com.welvozo.car98.login;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.other.ClipboardBean;
import com.welvozo.car98.bean.resp.LoginResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.ClipboardHelper;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.ui.commonactivity.PwdLoginActivity;

public class PwdLoginPresenter extends MvpBasePresenter<PwdLoginActivity> {

    public void login(String account, String password) {
        // Stays empty unless clipboard JSON containing "yangche" has type "share"; errors while
        // reading or parsing are ignored.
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
        // getView() is unchecked here, so callers must invoke login while the activity is
        // attached.
        getView().getLoadDialog().show();
        // account fills the mobile slot and password the fourth; the code and card fields stay
        // empty.
        RequestHelper.request(RetrofitClient.getService().login("2", account, "", password,
                "", "",pid),
                new RequestHelper.RequestCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp resp) {
                        if (getView() != null){
                            getView().getLoadDialog().dismiss();
                            getView().loginSuccess(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                        if (getView() != null) getView().getLoadDialog().dismiss();
                    }
                });

    }

}

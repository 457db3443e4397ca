package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.SetPayPwdActivity;

public class SetPayPwdPresenter extends MvpBasePresenter<SetPayPwdActivity> {


    /**
     * Sends no user id or token, only the caller's phone, timestamp and sign. The whole response,
     * not just its data, goes to the view.
     */
    public void sendVCode(String phone, String timestamp, String sign) {
        RequestHelper.request(RetrofitClient.getService().sendVCode(phone, timestamp, sign), new RequestHelper.RequestCallback<SendVCodeResp>() {


            @Override
            public void onSuccess(SendVCodeResp resp) {
                if (getView() != null) {
                    getView().sendVCodeSuccess(resp);
                }
            }

            @Override
            public void onError(Throwable t, String message) {

            }
        });
    }

    /**
     * Uses the stored credentials plus phone, code and new password. Success is reported through
     * postSetPasswordSuccess on the view.
     */
    public void postSetPassword(String phone, String vCode, String password) {
        RequestHelper.request(RetrofitClient.getService().postSetPassword(UserPrefs.getUserId(), UserPrefs.getToken(), phone, vCode, password), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                if (getView() != null) {
                    getView().postSetPasswordSuccess();
                }
            }

            @Override
            public void onError(Throwable t, String message) {

            }
        });
    }
}

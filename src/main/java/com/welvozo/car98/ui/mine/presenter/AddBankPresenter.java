/*
 * Drives the add-bank-card screen through two server calls: requesting a verification code for a
 * mobile number, and submitting the card details together with a code. Each call goes through
 * RequestHelper with the RetrofitClient service. A successful response is forwarded to
 * AddBankActivity only while a view is still attached, because the activity can be detached before
 * the reply arrives.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.SendVCodeResp;
import com.welvozo.car98.ui.mine.AddBankActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class AddBankPresenter extends MvpBasePresenter<AddBankActivity> {
    /**
     * timestamp and sign are passed through unchanged; this method does not compute them.
     */
    public void sendVCode(String mobile,String timestamp,String sign){
        RequestHelper.request(RetrofitClient.getService().sendVCode(mobile, timestamp, sign), new RequestHelper.RequestCallback<SendVCodeResp>() {
            @Override
            public void onSuccess(SendVCodeResp respBody) {
                if (getView()!=null)getView().sendVCodeSuccess(respBody);
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {
            }
        });
    }

    /**
     * The user id and token from UserPrefs go first, followed by the form fields in the same order
     * this method receives them.
     */
    public void postAddBank(String bankUserName,String bankName,String bankCardNum,String idCardNum,String phone,String code,String bankCardId){
        RequestHelper.request(RetrofitClient.getService().postAddBank(UserPrefs.getUserId(), UserPrefs.getToken(), bankUserName, bankName, bankCardNum, idCardNum, phone, code, bankCardId), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp respBody) {
                if (getView()!=null)getView().postAddBankSuccess();
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {
            }
        });
    }
}

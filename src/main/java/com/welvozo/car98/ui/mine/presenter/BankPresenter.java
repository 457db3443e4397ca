/*
 * Loads the user's saved bank information with the stored user id and token. Only the list inside
 * the response data goes to BankActivity, and only if a view is still attached when the reply
 * arrives.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BankResp;
import com.welvozo.car98.ui.mine.BankActivity;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class BankPresenter extends MvpBasePresenter<BankActivity> {
    /**
     * Takes no arguments; the identity comes entirely from UserPrefs.
     */
    public void qryBankInfo() {
        RequestHelper.request(RetrofitClient.getService().qryBankInfo(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<BankResp>() {
            @Override
            public void onSuccess(BankResp respBody) {
                if (getView() != null) {
                    getView().qryBankInfoSuccess(respBody.getData().getList());
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }
}

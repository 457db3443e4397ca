/*
 * Fetches the account summary for the settings screen with the stored user id and token and passes
 * the response data to the view's qryMineSuccess. If the view has detached, or the request fails,
 * no view method is called.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.SettingActivity;

public class SettingPresenter  extends MvpBasePresenter<SettingActivity> {

    public void qryMine() {
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {
            @Override
            public void onSuccess(MineResp resp) {
                if (getView() != null) {
                    getView().qryMineSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable t, String message) {
            }
        });
    }
}

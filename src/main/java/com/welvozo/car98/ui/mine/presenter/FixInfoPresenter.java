/*
 * Submits one updated profile value with the stored user id and token. On success it closes the
 * load dialog and tells FixInfoActivity the update went through. On error it only closes the
 * dialog.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.ui.mine.FixInfoActivity;

import org.jetbrains.annotations.NotNull;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class FixInfoPresenter extends MvpBasePresenter<FixInfoActivity> {
    public void postUpdateInfo(String value) {
        // The argument after value is always an empty string, so value is the only part that
        // changes between calls.
        RequestHelper.request(RetrofitClient.getService().postUpdateInfo(UserPrefs.getUserId(), UserPrefs.getToken(), value, ""), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onError(@NotNull Throwable e, String msg) {
                if (getView() != null)getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(BaseResp respBody) {
                if(getView()!=null){
                    getView().getLoadDialog().dismiss();
                    getView().postUpdateInfoSuccess();
                }
            }
        });
    }

}

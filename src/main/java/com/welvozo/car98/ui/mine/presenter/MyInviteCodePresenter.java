/*
 * Fetches the share information for the invite-code screen with the stored user id and token, then
 * passes the response data to the view's qryShareInfoSuccess. A failed request only dismisses the
 * view's loading dialog, which this presenter never shows itself. Neither callback does anything
 * once the view has detached.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.ShareInfoResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyInviteCodeActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyInviteCodePresenter extends MvpBasePresenter<MyInviteCodeActivity> {

    public void qryShareInfo() {
        RequestHelper.request(RetrofitClient.getService().qryShareInfo(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<ShareInfoResp>() {


            @Override
            public void onError(@NotNull Throwable t, @Nullable String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(ShareInfoResp shareInfoResp) {
                // This path does not dismiss the dialog, so closing it after success is left to
                // the view.
                if (getView() != null) {
                    getView().qryShareInfoSuccess(shareInfoResp.getData());
                }
            }
        });
    }
}

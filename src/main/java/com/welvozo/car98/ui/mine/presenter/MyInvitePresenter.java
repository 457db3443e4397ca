/*
 * Supplies the invite screen with two independent results: a paged invite list and the user's
 * invite info. Both requests use the stored user id and token through RequestHelper. On error each
 * one dismisses the view's loading dialog. On success each passes data to its own view method
 * without touching the dialog.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MyInviteInfoResp;
import com.welvozo.car98.bean.resp.MyInviteResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyInviteActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyInvitePresenter extends MvpBasePresenter<MyInviteActivity> {

    /**
     * The page number is sent as a string next to a fixed page size of "20"; for example, page 3
     * goes out as "3", "20". Only the list inside the data reaches the view, so the caller must
     * keep track of paging.
     */
    public void qryMyInviteList(int page) {
        RequestHelper.request(RetrofitClient.getService().qryMyInviteList(UserPrefs.getUserId(), UserPrefs.getToken(), String.valueOf(page), "20"), new RequestHelper.RequestCallback<MyInviteResp>() {


            @Override
            public void onError(@NotNull Throwable t, @Nullable String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(MyInviteResp myInviteResp) {
                if (getView() != null) {
                    getView().qryMyInviteListSuccess(myInviteResp.getData().getList());
                }
            }
        });
    }

    /**
     * Unlike the list query, this one takes no page and passes the whole response data to
     * qryMyInviteInfoSuccess.
     */
    public void qryMyInviteInfo() {
        RequestHelper.request(RetrofitClient.getService().qryMyInviteInfo(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MyInviteInfoResp>() {


            @Override
            public void onError(@NotNull Throwable t, @Nullable String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(MyInviteInfoResp myInviteInfoResp) {
                if (getView() != null) {
                    getView().qryMyInviteInfoSuccess(myInviteInfoResp.getData());
                }
            }
        });
    }
}

/*
 * Loads one appointment's details and the user's account summary for the appointment detail
 * screen. Each method sends a request through RequestHelper using the stored user id and token,
 * and its callback hands the response data to the attached view. The two requests share no state,
 * so either can be issued first. On error, or if the view has detached by the time a callback
 * runs, no view method is called.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyAppointmentDetailActivity;

public class MyAppointmentDetailPresenter extends MvpBasePresenter<MyAppointmentDetailActivity> {


    /**
     * The order number picks which appointment is fetched. Only resp.getData() reaches the view,
     * never the response wrapper.
     */
    public void qryMyAppointmentDetail(String orderNo) {
        RequestHelper.request(RetrofitClient.getService().qryMyAppointmentDetail(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<MyAppointmentDetailResp>() {
            @Override
            public void onSuccess(MyAppointmentDetailResp resp) {
                if (getView() != null) {
                    getView().qryMyAppointmentDetailSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable t, String message) {
            }
        });
    }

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

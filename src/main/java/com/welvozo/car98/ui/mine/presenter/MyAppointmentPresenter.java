/*
 * Fetches the user's appointment list filtered by a status string and passes only the list inside
 * the response data to the attached view. The request carries the stored user id and token. If the
 * view has detached when the callback runs, the result is dropped, and on error no view method is
 * called.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MyAppointmentResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyAppointmentActivity;

public class MyAppointmentPresenter extends MvpBasePresenter<MyAppointmentActivity> {

    public void qryMyAppointmentList(String orderStatus) {
        RequestHelper.request(RetrofitClient.getService().qryMyAppointmentList(UserPrefs.getUserId(), UserPrefs.getToken(), orderStatus), new RequestHelper.RequestCallback<MyAppointmentResp>() {
            @Override
            public void onSuccess(MyAppointmentResp resp) {
                if (getView() != null) {
                    getView().qryMyAppointmentListSuccess(resp.getData().getList());
                }
            }

            @Override
            public void onError(Throwable t, String message) {
            }
        });
    }
}

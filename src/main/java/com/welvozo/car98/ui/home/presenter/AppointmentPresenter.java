/*
 * Fetches a page of repair plants filtered by keyword and city for AppointmentActivity. Only the
 * list from the response's data reaches the view, and only while the view is attached.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.RepairPlantListResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AppointmentActivity;

public class AppointmentPresenter extends MvpBasePresenter<AppointmentActivity> {
    public void qryRepairPlantList(String keyWord, String cityId, int pageNum) {
        // The page number is sent as text before the fixed "20", followed by keyWord and cityId as
        // given. For example, pageNum 1 with cityId "5" sends "1", "20", keyWord, "5".
        RequestHelper.request(
                RetrofitClient.getService().qryRepairPlantList(UserPrefs.getUserId(), UserPrefs.getToken(), String.valueOf(pageNum), "20", keyWord, cityId),
                new RequestHelper.RequestCallback<RepairPlantListResp>() {

                    @Override
                    public void onSuccess(RepairPlantListResp model) {
                        // A result that arrives after the view detached is discarded.
                        if (getView() != null) {

                            getView().qryRepairPlantListSuccess(model.getData().getList());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                });

    }
}

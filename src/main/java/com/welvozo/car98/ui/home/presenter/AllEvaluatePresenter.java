/*
 * Loads one page of a repair plant's evaluations for AllEvaluateActivity. Each call delivers only
 * that page's list to the view, so the caller tracks the page number.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AppointmentEvaluateResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AllEvaluateActivity;

public class AllEvaluatePresenter extends MvpBasePresenter<AllEvaluateActivity> {

    public void qryAppointmentEvaluate(String repairPlantId, int pageNum) {
        // String.valueOf turns pageNum into text, so 3 is sent as "3" alongside the fixed "20".
        // Paging forward means calling again with the next number.
        RequestHelper.request(
                RetrofitClient.getService().qryAppointmentEvaluate(UserPrefs.getUserId(), UserPrefs.getToken(), repairPlantId, String.valueOf(pageNum), "20"),
                new RequestHelper.RequestCallback<AppointmentEvaluateResp>() {

                    @Override
                    public void onSuccess(AppointmentEvaluateResp model) {
                        // A result arriving after the view detached is discarded.
                        if (getView() != null) {

                            getView().qryAppointmentEvaluateSuccess(model.getData().getList());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                });

    }


}

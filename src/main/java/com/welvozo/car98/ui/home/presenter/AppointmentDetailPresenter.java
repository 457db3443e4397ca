/*
 * Backs the appointment detail screen with four independent requests: plant detail, a short slice
 * of evaluations, adding a car by licence number, and a VIN lookup. All four send the user id and
 * token from UserPrefs. The add-car and VIN calls wrap their request in the view's load dialog.
 * The dialog is shown before the request and closed in both callbacks when a view is attached. The
 * two query methods run without a dialog.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AddCarResp;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentEvaluateResp;
import com.welvozo.car98.bean.resp.VinResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AppointmentDetailActivity;

public class AppointmentDetailPresenter extends MvpBasePresenter<AppointmentDetailActivity> {

    public void postsAddCar(String licenseNo) {

        // Precondition: a view must be attached when this is called, because the dialog is shown
        // before any null check.
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().postsAddCar(UserPrefs.getUserId(), UserPrefs.getToken(), licenseNo), new RequestHelper.RequestCallback<AddCarResp>() {

            @Override
            public void onError(Throwable e, String message) {
                if (getView() != null) {

                    // Closing the dialog on error as well as on success keeps it from staying up
                    // after a failed add.
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(AddCarResp model) {

                if (getView() != null) {
                    // The dialog is closed before the new car data is handed on, so the view
                    // handles the result with the dialog already gone.
                    getView().getLoadDialog().dismiss();


                    getView().postsAddCarSuccess(model.getData());

                }
            }
        });
    }

    //查询
    public void qryAppointmentDetail(String repairPlantId) {
        RequestHelper.request(
                RetrofitClient.getService().qryAppointmentDetail(UserPrefs.getUserId(), UserPrefs.getToken(), repairPlantId, UserPrefs.getLongtitude(), UserPrefs.getLatitude()),
                new RequestHelper.RequestCallback<AppointmentDetailResp>() {

                    @Override
                    public void onSuccess(AppointmentDetailResp model) {
                        if (getView() != null) {

                            getView().qryAppointmentDetailSuccess(model.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }
                });

    }

    public void qryAppointmentEvaluate(String repairPlantId) {
        RequestHelper.request(
                RetrofitClient.getService().qryAppointmentEvaluate(UserPrefs.getUserId(), UserPrefs.getToken(), repairPlantId, "1", "6"),
                new RequestHelper.RequestCallback<AppointmentEvaluateResp>() {

                    @Override
                    public void onSuccess(AppointmentEvaluateResp model) {
                        if (getView() != null) {

                            getView().qryAppointmentEvaluateSuccess(model.getData().getList());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                });

    }


    public void qryVin(String vin) {
        // As with postsAddCar, an attached view is required at call time for the dialog to be
        // shown.
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryVin(UserPrefs.getUserId(), UserPrefs.getToken(), vin), new RequestHelper.RequestCallback<VinResp>() {

            @Override
            public void onError(Throwable e, String message) {
                if (getView() != null) {
                    // The dialog is closed on failure as well, so a failed VIN lookup does not
                    // leave it open.
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(VinResp model) {

                if (getView() != null) {

                    getView().getLoadDialog().dismiss();
                    // The data object is passed whole, without unwrapping a list.
                    getView().qryVinSuccess(model.getData());

                }
            }
        });
    }

}

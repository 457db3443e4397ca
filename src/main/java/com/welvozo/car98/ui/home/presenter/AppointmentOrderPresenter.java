/*
 * Handles the appointment order screen: it submits an order, loads the user's account data from
 * qryMine, and fetches AliPayInfoResp or WxPayInfoResp payment data for a given order id. Every
 * request adds the user id and token from UserPrefs and runs through RequestHelper.request. The
 * two payment methods show the view's load dialog first and close it in both callbacks. The order
 * and account calls run without the dialog. Results reach the view only while it is attached.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;

public class AppointmentOrderPresenter extends MvpBasePresenter<AppointmentOrderActivity> {

    /**
     * couponId and repairPriceId are sent as given. The user id and token are added from UserPrefs.
     */
    public void postAppointmentOrder(String appointTime, String couponId, String carId, String repairPlantId, String repairPriceId) {
        RequestHelper.request(RetrofitClient.getService().postAppointmentOrder(UserPrefs.getUserId(), UserPrefs.getToken(), appointTime, couponId, carId, repairPlantId, repairPriceId), new RequestHelper.RequestCallback<AppointmentOrderResp>() {

            @Override
            public void onSuccess(AppointmentOrderResp model) {
                if (getView() != null) {
                    // The response's data object is handed over whole. Any order id later given to
                    // the payment methods comes from the caller, not from this presenter.
                    getView().postAppointmentOrderSuccess(model.getData());

                }
            }

            @Override
            public void onError(Throwable e, String message) {

            }

        });

    }

    public void qryMine() {
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {

            @Override
            public void onSuccess(MineResp model) {
                if (getView() != null) {
                    // The account data goes to the view unchanged, and only while the view is
                    // attached.
                    getView().qryMineSuccess(model.getData());

                }
            }

            @Override
            public void onError(Throwable e, String message) {

            }

        });

    }

    public void qryAliPayInfo(String orderId) {
        // Precondition: a view must be attached at call time, because the dialog is shown before
        // any null check.
        getView().getLoadDialog().show();

        RequestHelper.request(RetrofitClient.getService().qryAppointmentAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderId), new RequestHelper.RequestCallback<AliPayInfoResp>() {

            @Override
            public void onError(Throwable e, String message) {

                if (getView() != null) {
                    // Closing the dialog on error keeps it from staying open when the payment
                    // request fails.
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(AliPayInfoResp model) {
                if (getView() != null) {
                    // The dialog is closed before the payment data is handed to the view.
                    getView().getLoadDialog().dismiss();

                    getView().qryAliPayInfoSuccess(model.getData());
                }

            }
        });
    }

    public void qryWxPayInfo(String orderId) {
        // Like qryAliPayInfo, this needs an attached view when it is called.
        getView().getLoadDialog().show();

        RequestHelper.request(RetrofitClient.getService().qryAppointmentWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderId), new RequestHelper.RequestCallback<WxPayInfoResp>() {

            @Override
            public void onError(Throwable e, String message) {

                if (getView() != null) {
                    // A failed request also closes the dialog. Otherwise it would stay on screen.
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(WxPayInfoResp model) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();

                    // The order is the same as the other payment path: the dialog closes first,
                    // then the view gets the data object.
                    getView().qryWxPayInfoSuccess(model.getData());
                }

            }
        });
    }

}

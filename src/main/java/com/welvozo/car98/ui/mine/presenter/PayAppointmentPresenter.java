/*
 * Serves the appointment payment screen: it loads the appointment's details and the account
 * summary, then fetches Wx or Ali payment info for the appointment. All requests send the stored
 * user id and token through RequestHelper and report to the attached PayAppointmentActivity. The
 * payment queries wrap their request in the view's loading dialog. The two loads call nothing on
 * error and never touch the dialog.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.PayAppointmentActivity;

public class PayAppointmentPresenter extends MvpBasePresenter<PayAppointmentActivity> {

    /**
     * Same endpoint and hand-off as in MyAppointmentDetailPresenter, but the data goes to this
     * screen's view.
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

    /**
     * Account summary for this screen; it does not depend on the appointment request and is
     * reported through qryMineSuccess.
     */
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

    /**
     * Calls qryAppointmentWxPayInfo, not the order endpoint, with the order number. getView() is
     * used before the request, so the view must be attached; the dialog shown here closes on either
     * outcome.
     */
    public void qryWxPayInfo(String orderNum) {
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryAppointmentWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum), new RequestHelper.RequestCallback<WxPayInfoResp>() {
            @Override
            public void onError(Throwable t, String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(WxPayInfoResp resp) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    // Only resp.getData() is handed over, after the dialog is already closed.
                    getView().qryWxPayInfoSuccess(resp.getData());
                }
            }
        });
    }

    /**
     * Ali counterpart of qryWxPayInfo. It also uses an appointment-specific endpoint,
     * qryAppointmentAliPayInfo, and needs the view attached before the request because getView()
     * is called without a null check.
     */
    public void qryAliPayInfo(String orderNum) {
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryAppointmentAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum), new RequestHelper.RequestCallback<AliPayInfoResp>() {
            @Override
            public void onError(Throwable t, String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(AliPayInfoResp resp) {
                if (getView() != null) {
                    // The dialog is dismissed before the data is handed over, so the view receives
                    // the payment info with no dialog open.
                    getView().getLoadDialog().dismiss();
                    getView().qryAliPayInfoSuccess(resp.getData());
                }
            }
        });
    }
}

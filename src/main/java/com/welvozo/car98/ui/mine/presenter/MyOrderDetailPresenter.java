/*
 * Drives the order detail screen: it loads one order's details and the account summary, confirms
 * receipt of an order, and fetches Wx or Ali payment info for an order. Every call goes through
 * RequestHelper with the stored user id and token and reports to the attached
 * MyOrderDetailActivity. The two payment queries show the view's loading dialog before sending and
 * dismiss it on either outcome. The other calls leave the dialog alone and call nothing on error.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyOrderDetailResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyOrderDetailActivity;

public class MyOrderDetailPresenter  extends MvpBasePresenter<MyOrderDetailActivity> {

    /**
     * Only resp.getData() is passed on, so the view never sees the response wrapper.
     */
    public void qryMyOrderDetail(String orderNo) {
        RequestHelper.request(RetrofitClient.getService().qryMyOrderDetail(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<MyOrderDetailResp>() {
            @Override
            public void onSuccess(MyOrderDetailResp resp) {
                if (getView() != null) {
                    getView().qryMyOrderDetailSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable t, String message) {
            }
        });
    }

    /**
     * Same account query as in the appointment presenters; its result does not depend on the order
     * request.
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
     * On success the view is notified without data.
     */
    public void postConfirmReceive(String orderNum) {
        RequestHelper.request(RetrofitClient.getService().postConfirmReceive(UserPrefs.getUserId(), UserPrefs.getToken(), orderNum), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                if (getView() != null) {
                    getView().postConfirmReceiveSuccess();
                }
            }

            @Override
            public void onError(Throwable t, String message) {
            }
        });
    }

    public void qryWxPayInfo(String orderNo) {
        // getView() runs here with no null check, so call this only while the view is attached.
        // Whichever callback runs closes the dialog opened here.
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<WxPayInfoResp>() {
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
                    // Dismissing first means the dialog is already closed when the view starts
                    // handling the payment data.
                    getView().qryWxPayInfoSuccess(resp.getData());
                }
            }
        });
    }

    /**
     * Mirrors qryWxPayInfo with the Ali endpoint and response type: the view must be attached, and
     * the dialog is shown first and dismissed by either callback.
     */
    public void qryAliPayInfo(String orderNo) {
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<AliPayInfoResp>() {
            @Override
            public void onError(Throwable t, String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(AliPayInfoResp resp) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().qryAliPayInfoSuccess(resp.getData());
                }
            }
        });
    }
}

/*
 * Drives the order screen: it prices a goods order, loads the user's profile and delivery
 * addresses, submits the order and fetches WeChat Pay or Alipay payment data for it. Every request
 * sends the user id and token kept in UserPrefs. The four order and payment calls show the
 * activity's loading dialog first and dismiss it in both the success and the error callback, while
 * the profile and address loads run without it. Each answer goes to a matching success method of
 * the activity only if it is still attached; errors do nothing more here.
 */
package com.welvozo.car98.ui.mall.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.OrderResp;
import com.welvozo.car98.bean.resp.ProductOrderResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mall.ProductOrderActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProductOrderPresenter extends MvpBasePresenter<ProductOrderActivity> {

    /*微信支付信息*/
    public void qryWxPayInfo(String orderNumber) {
        // Call only while the activity is attached: the dialog is reached through getView() before
        // the request starts.
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNumber), new RequestHelper.RequestCallback<WxPayInfoResp>() {
            @Override
            public void onSuccess(WxPayInfoResp data) {
                // The dialog is dismissed before the result is handed over, so the success handler
                // starts with the dialog closed; a detached view gets neither.
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().qryWxPayInfoSuccess(data.getData());
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Dismissing on error too keeps the dialog from staying open after a failed
                // request.
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

    /*支付宝支付信息*/
    public void qryAliPayInfo(String orderNumber) {
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNumber), new RequestHelper.RequestCallback<AliPayInfoResp>() {
            @Override
            public void onSuccess(AliPayInfoResp data) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().qryAliPayInfoSuccess(data.getData());
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

    /**
     * Requests order data for num units of one goods item at the given longitude and latitude; all
     * four values travel as strings, as the service call takes them, and the result goes to
     * qryProductOrderSuccess.
     */
    public void qryProductOrder(String goodsId, String longitude, String latitude, String num) {
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryProductOrder(UserPrefs.getUserId(), UserPrefs.getToken(), goodsId, longitude, latitude, num), new RequestHelper.RequestCallback<ProductOrderResp>() {
            @Override
            public void onSuccess(ProductOrderResp data) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().qryProductOrderSuccess(data.getData());
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

    /*提交订单*/
    public void postSubmitOrder(String goodsId, String addressId, String useGold, String repairPlantId, String num) {
        getView().getLoadDialog().show();
        // Sends goodsId, addressId, useGold, repairPlantId and num as given; the order's data
        // reaches postSubmitOrderSuccess once the dialog is closed.
        RequestHelper.request(RetrofitClient.getService().postSubmitOrder(UserPrefs.getUserId(), UserPrefs.getToken(), goodsId, addressId, useGold, repairPlantId, num), new RequestHelper.RequestCallback<OrderResp>() {
            @Override
            public void onSuccess(OrderResp data) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                    getView().postSubmitOrderSuccess(data.getData());
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

    /*我的信息*/
    public void qryMine() {
        // No dialog here: profile and address loads update the screen quietly, and a failure
        // leaves it unchanged.
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {
            @Override
            public void onSuccess(MineResp data) {
                if (getView() != null) getView().qryMineSuccess(data.getData());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        });
    }

    /*收货地址列表*/
    public void qryAddressList() {
        RequestHelper.request(RetrofitClient.getService().qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean data) {
                // Only the inner list of the address answer is passed on.
                if (getView() != null) getView().qryAddressListSuccess(data.getData().getList());
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String errorMsg) {
            }
        });
    }

}

/*
 * Lists the coupons available for exchange and redeems a coupon by code. Both calls use the stored
 * user id and token. Each call reports success to ExchangeCouponsActivity only when a view is
 * attached. The redemption callback carries no data, and this presenter does not reload the list
 * after a redemption.
 */
package com.welvozo.car98.ui.mine.presenter;

import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.ExchangeCouponResp;
import com.welvozo.car98.ui.mine.ExchangeCouponsActivity;

import org.jetbrains.annotations.NotNull;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class ExchangeCouponsPresenter extends MvpBasePresenter<ExchangeCouponsActivity> {
    public void qryCoupons() {
        // Always requests page "1" with a page size of "100". Only that first page of up to 100
        // entries is fetched; no further pages are requested.
        RequestHelper.request(RetrofitClient.getService().qryExchangeCoupons(UserPrefs.getUserId(), UserPrefs.getToken(), "1", "100"), new RequestHelper.RequestCallback<ExchangeCouponResp>() {
            @Override
            public void onSuccess(ExchangeCouponResp respBody) {
                if (getView() != null) {
                    getView().qryCouponsSuccess(respBody.getData().getList());
                }
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {
            }
        });
    }

    public void postExchangeCoupon(String code) {
        RequestHelper.request(RetrofitClient.getService().postExchangeCoupon(UserPrefs.getUserId(), UserPrefs.getToken(), code), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp respBody) {
                if (getView() != null) {
                    getView().postExchangeCouponSuccess();
                }
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {
            }
        });
    }
}

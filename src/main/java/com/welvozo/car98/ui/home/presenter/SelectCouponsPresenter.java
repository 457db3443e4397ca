/*
 * Loads the signed-in user's coupons for SelectCouponsActivity and passes the list inside the
 * response data to the view while it is attached. The request carries the user id and token from
 * UserPrefs.
 */
package com.welvozo.car98.ui.home.presenter;

import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MyCouponResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.SelectCouponsActivity;

import org.jetbrains.annotations.NotNull;

public class SelectCouponsPresenter extends MvpBasePresenter<SelectCouponsActivity> {

    //查询优惠券
    public void qryCoupons() {
        // "not_used", "1" and "100" are fixed literals and the method takes no arguments, so every
        // call asks for the same filtered slice.
        RequestHelper.request(RetrofitClient.getService().qryMyCoupons(UserPrefs.getUserId(), UserPrefs.getToken(), "not_used", "1", "100"), new RequestHelper.RequestCallback<MyCouponResp>() {

            @Override
            public void onSuccess(MyCouponResp model) {

                // A late response after the view detached is dropped.
                if (getView() != null) {
                    getView().qryCouponsSuccess(model.getData().getList());

                }
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }
}

/*
 * Fetches one page of the user's coupons filtered by status. The list inside the response data
 * goes to CouponsFragment only if a view is still attached.
 */
package com.welvozo.car98.ui.mine.presenter;

import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MyCouponResp;
import com.welvozo.car98.ui.mine.CouponsFragment;

import org.jetbrains.annotations.NotNull;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class CouponsFragmentPresenter extends MvpBasePresenter<CouponsFragment> {
    /**
     * page is converted to its decimal string and sent with a fixed page size of "20". status is
     * forwarded unchanged, so the service decides which values it accepts.
     */
    public void qryCoupons(String status,int page) {
            RequestHelper.request(RetrofitClient.getService().qryMyCoupons(UserPrefs.getUserId(), UserPrefs.getToken(), status, String.valueOf(page),"20"), new RequestHelper.RequestCallback<MyCouponResp>() {
                @Override
                public void onSuccess(MyCouponResp respBody) {
                    if (getView() != null) {
                        getView().qryCouponsSuccess(respBody.getData().getList());
                    }
                }

                @Override
                public void onError(@NotNull Throwable e, @Nullable String msg) {
                }
            });
    }
}

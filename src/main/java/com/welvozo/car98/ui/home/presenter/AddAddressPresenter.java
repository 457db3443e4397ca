/*
 * Runs the two network requests behind the add-address screen and hands their results to the
 * AddAddressActivity view. Each method builds a call on the RetrofitClient service and runs it
 * through RequestHelper.request with an anonymous callback. On success the callback forwards data
 * only if a view is still attached. A failed request leaves the view unchanged. The two methods
 * share no state, and no order is enforced between them.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AddAddressResp;
import com.welvozo.car98.bean.resp.ProviceCitySourceBean;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AddAddressActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddAddressPresenter extends MvpBasePresenter<AddAddressActivity> {


    /**
     * The user id and token come from UserPrefs, so callers pass only the address fields. details
     * is forwarded unchanged.
     */
    public void postAddAddress(String userAddressId, String name, String phone, String provinceId, String cityId, String regionId, String details) {
        // The service call is built before RequestHelper.request runs it, so UserPrefs is read at
        // the moment postAddAddress is called, not when the response arrives.
        RequestHelper.request(RetrofitClient.getService().postAddAddress(userAddressId, UserPrefs.getUserId(), UserPrefs.getToken(), name, phone, provinceId, cityId, regionId, details), new RequestHelper.RequestCallback<AddAddressResp>() {

            @Override
            public void onSuccess(AddAddressResp model) {

                // The view can be detached while the request is in flight, so a late success is
                // dropped instead of being delivered to a missing view.
                if (getView() != null) {
                    getView().postAddAddressSuccess();

                }

            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }

    public void qryCityData() {
        RequestHelper.request(RetrofitClient.getService().qryCityData(), new RequestHelper.RequestCallback<ProviceCitySourceBean>() {

            @Override
            public void onSuccess(ProviceCitySourceBean model) {

                if (getView() != null) {

                    // Only the list inside the response's data object reaches the view. The rest
                    // of ProviceCitySourceBean goes no further.
                    getView().qryCityDataSuccess(model.getData().getList());

                }

            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }
}

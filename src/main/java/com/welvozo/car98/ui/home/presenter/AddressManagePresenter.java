/*
 * Lists, deletes and sets a default for the signed-in user's saved addresses, on behalf of
 * AddressManageActivity. Every request carries the user id and token read from UserPrefs when the
 * method is called, and is run by RequestHelper.request. Delete and list results are passed to the
 * view only while it is attached. The default-address call reports nothing back to the view.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AddressManageActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddressManagePresenter extends MvpBasePresenter<AddressManageActivity> {

    /**
     * position is never sent to the server. It only rides through the callback to the view, which
     * reloads the whole list.
     */
    public void postdeleteAddress(int position, String addressId) {
        // Only addressId identifies the address on the server. The user id and token come from
        // UserPrefs.
        RequestHelper.request(RetrofitClient.getService().postDeleteAddress(UserPrefs.getUserId(), UserPrefs.getToken(), addressId), new RequestHelper.RequestCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp model) {

                if (getView() != null) {

                    // The anonymous callback captures the position parameter, so it must stay
                    // effectively final for this to compile.
                    getView().postdeleteAddressSuccess(position);
                }

            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }

    public void postDefaultAddress(String addressId) {
        // Both callbacks are empty, so the view learns nothing from this call. A screen that needs
        // to show the new default has to fetch the list again with qryAddressList.
        RequestHelper.request(RetrofitClient.getService().postDefaultAddress(UserPrefs.getUserId(), UserPrefs.getToken(), addressId), new RequestHelper.RequestCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp model) {

            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }

    public void qryAddressList() {
        RequestHelper.request(RetrofitClient.getService().qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<AddressListBean>() {

            @Override
            public void onSuccess(AddressListBean model) {

                // This guards against the view detaching while the list request was running.
                if (getView() != null) {


                    // The view receives the unwrapped list from data, not the AddressListBean
                    // wrapper.
                    getView().qryAddressListSuccess(model.getData().getList());
                }

            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String msg) {

            }
        });
    }
}

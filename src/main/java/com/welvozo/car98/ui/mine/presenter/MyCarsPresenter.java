/*
 * Lists the user's cars and deletes a car by id, each through RequestHelper with the stored user
 * id and token. Only the list query reports back: its list goes to the view's qryMycarsSuccess
 * when a view is attached.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MyCarsResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyCarsActivity;

public class MyCarsPresenter extends MvpBasePresenter<MyCarsActivity> {

    public void deleteCar(String id) {
        RequestHelper.request(RetrofitClient.getService().deleteCar(UserPrefs.getUserId(), UserPrefs.getToken(), id), new RequestHelper.RequestCallback<BaseResp>() {


            @Override
            public void onError(Throwable t, String message) {

            }

            @Override
            public void onSuccess(BaseResp resp) {

            }
        });
    }

    public void qryMycars() {
        // The fixed arguments "1" and "100" sit where the invite and order lists pass the page
        // number and the page size. Because they never change, this query always asks for the same
        // single page.
        RequestHelper.request(RetrofitClient.getService().qryMycars(UserPrefs.getUserId(), UserPrefs.getToken(), "1", "100"), new RequestHelper.RequestCallback<MyCarsResp>() {


            @Override
            public void onSuccess(MyCarsResp resp) {
                if (getView() != null) {
                    getView().qryMycarsSuccess(resp.getData().getList());
                }
            }

            @Override
            public void onError(Throwable t, String message) {

            }
        });
    }
}

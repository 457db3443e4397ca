/*
 * Looks up cities by name for CityActivity and passes the matching list to the view while it is
 * attached. Unlike most presenters here, it sends no user id or token.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.CityResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.CityActivity;

public class CityPresenter extends MvpBasePresenter<CityActivity> {


    public void qryCity(String cityName) {
        // cityName is sent exactly as received from the caller.
        RequestHelper.request(
                RetrofitClient.getService().qryCity(cityName),
                new RequestHelper.RequestCallback<CityResp>() {

                    @Override
                    public void onSuccess(CityResp model) {
                        // Only the list inside data reaches the view.
                        if (getView() != null) {

                            getView().qryCitySuccess(model.getData().getList());

                        }
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                });

    }

}

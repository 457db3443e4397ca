/*
 * Loads the home fragment's content with two independent requests: the banner data and a
 * location-based list. Both stop the fragment's refresh indicator on error. On success the
 * presenter leaves refresh state alone and only hands the data over. Neither request depends on
 * the other's result.
 */
package com.welvozo.car98.ui.home.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.HomeBannerResp;
import com.welvozo.car98.bean.resp.HomeListResp;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.HomeFragment;

public class HomePresenter extends MvpBasePresenter<HomeFragment> {


    public void qryHomeBanner() {
        // The banner request carries only the literal "1.0.8" and no user credentials, so its
        // response does not depend on who is signed in.
        RequestHelper.request(RetrofitClient.getService().qryHomeBanner("1.0.8"), new RequestHelper.RequestCallback<HomeBannerResp>() {

            @Override
            public void onError(Throwable e, String msg) {
                if (getView() != null) {
                    // The presenter reaches into the fragment's refresh field directly, so that
                    // field must stay accessible from this package.
                    getView().refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HomeBannerResp model) {

                if (getView() != null) {


                    // Unlike the list request, the whole HomeBannerResp is passed on without
                    // unwrapping.
                    getView().qryHomeSuccess(model);
                }

            }

        });
    }


    public void qryHomeList(String cityId, String longitude, String latitude) {

        // Location comes from the caller rather than UserPrefs, so the caller decides which
        // coordinates the list uses. Only the user id and token are read from UserPrefs.
        RequestHelper.request(RetrofitClient.getService().qryHomeList(UserPrefs.getUserId(), UserPrefs.getToken(), cityId, longitude, latitude), new RequestHelper.RequestCallback<HomeListResp>() {

                    @Override
                    public void onError(Throwable e, String msg) {
                        if (getView() != null) {
                            // On failure the indicator is switched off so it does not stay on
                            // after an unsuccessful reload.
                            getView().refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(HomeListResp model) {

                        if (getView() != null) {
                            getView().qryHomeListSuccess(model.getData().getList());
                        }

                    }
                }
        );
    }
}

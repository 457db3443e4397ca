/*
 * Sends a VIP application and loads VIP details for VipFragment, with each request carrying the
 * stored user id and token through RequestHelper. Successes go to the fragment only while it is
 * attached: postApplyVipSuccess with no payload and qryVipSuccess with the response data. Errors
 * from both calls are ignored.
 */
package com.welvozo.car98.ui.vip.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.VipResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.vip.VipFragment;

public class VipPresenter extends MvpBasePresenter<VipFragment> {


    public void postApplyVip(){
        RequestHelper.request(RetrofitClient.getService().postApplyVip(UserPrefs.getUserId(),UserPrefs.getToken()), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                if(getView() != null){
                    getView().postApplyVipSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });
    }

    /**
     * Returns at once, and the result arrives later through qryVipSuccess. Nothing is delivered on
     * failure, so the fragment keeps its previous state.
     */
    public void qryVip(){
        RequestHelper.request(RetrofitClient.getService().qryVip(UserPrefs.getUserId(),UserPrefs.getToken()), new RequestHelper.RequestCallback<VipResp>() {
            @Override
            public void onSuccess(VipResp resp) {
                if(getView() != null){
                    getView().qryVipSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });
    }

}

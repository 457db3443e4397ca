/*
 * Does the same as the news task presenter but for VideoTaskActivity. It fetches detail through
 * the same news detail endpoint and reports the item as read, both with the stored user id and
 * token. Only a qryNews success reaches the view, and only if one is attached. postReaded's result
 * and every error are dropped.
 */
package com.welvozo.car98.ui.vip.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.NewsDetailResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.vip.VideoTaskActivity;

public class VideoTaskPresenter extends MvpBasePresenter<VideoTaskActivity> {


    public void qryNews(String dyid){
        RequestHelper.request(RetrofitClient.getService().qryNewsDetail(UserPrefs.getUserId(),UserPrefs.getToken(),dyid), new RequestHelper.RequestCallback<NewsDetailResp>() {
            @Override
            public void onSuccess(NewsDetailResp resp) {
                if(getView() != null){
                    getView().qryNewsSuccess(resp.getData());
                }
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });

    }

    public void postReaded(String dyid){
        // Nothing is reported to the view on either outcome, so the screen cannot tell whether the
        // read was recorded.
        RequestHelper.request(RetrofitClient.getService().postReaded(UserPrefs.getUserId(),UserPrefs.getToken(),dyid), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {

            }
        });

    }
}

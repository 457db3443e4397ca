/*
 * Fetches a news detail item and reports it as read for the news task screen, with each call built
 * from the stored user id and token and sent through RequestHelper. qryNews passes the response
 * data to the attached NewsTaskActivity, while postReaded discards its response. Both ignore
 * errors, so a failed request leaves the screen unchanged.
 */
package com.welvozo.car98.ui.vip.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.NewsDetailResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.vip.NewsTaskActivity;

public class NewsTaskPresenter extends MvpBasePresenter<NewsTaskActivity> {

    public void qryNews(String dyid){
        RequestHelper.request(RetrofitClient.getService().qryNewsDetail(UserPrefs.getUserId(),UserPrefs.getToken(),dyid), new RequestHelper.RequestCallback<NewsDetailResp>() {
            @Override
            public void onSuccess(NewsDetailResp resp) {
                // The view may have detached before the response arrives, so data is delivered
                // only while one is attached.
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

/*
 * Fetches one page of mall goods for a category and hands the list to the attached activity,
 * keeping only the answer to the latest request; failures are ignored.
 */
package com.welvozo.car98.ui.mall.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.ui.mall.MallCategoryActivity;

public class MallCategoryPresenter extends MvpBasePresenter<MallCategoryActivity> {

    /** Numbers the list requests: an answer that a newer request has overtaken is dropped. */
    private int listRequest;

    public void qryMallList(String category, final int page) {
        // Capture this call's number: if qryMallList is called for page 1 and then for page 2, the
        // page-1 answer carries 1 while listRequest is already 2, so that answer is dropped.
        final int request = ++listRequest;
        RequestHelper.request(RetrofitClient.getService().qryMallList("", category, String.valueOf(page), "20"), new RequestHelper.RequestCallback<MallListResp>() {
            @Override
            public void onSuccess(MallListResp data) {
                if (getView() != null && request == listRequest) getView().qryMallListSuccess(data.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        });
    }
}

/*
 * Loads the mall's goods categories and keyword-searched pages of goods for the fragment; each
 * answer reaches the fragment only if it is still attached, and failures are ignored.
 */
package com.welvozo.car98.ui.mall.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MallCategoryResp;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.ui.mall.MallFragment;

public class MallFragmentPresenter extends MvpBasePresenter<MallFragment> {

    /*商品分类*/
    public void qryMallCategory() {
        // Category answers are not numbered, so every successful answer reaches the view.
        RequestHelper.request(RetrofitClient.getService().qryMallCategory(), new RequestHelper.RequestCallback<MallCategoryResp>() {
            @Override
            public void onSuccess(MallCategoryResp data) {
                if (getView() != null) getView().qryMallCategorySuccess(data.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        });
    }

    /** Numbers the list requests: an answer that a newer request has overtaken is dropped. */
    private int listRequest;

    /*商品列表*/
    public void qryMallList(String keyword, final int page) {
        final int request = ++listRequest;
        // Searches by keyword with an empty category at 20 goods per page; the page number is sent
        // as text, e.g. page 3 as "3".
        RequestHelper.request(RetrofitClient.getService().qryMallList(keyword, "", String.valueOf(page), "20"), new RequestHelper.RequestCallback<MallListResp>() {
            @Override
            public void onSuccess(MallListResp data) {
                // Drop the answer when a later qryMallList call has raised listRequest past this
                // request's number.
                if (getView() != null && request == listRequest) getView().qryMallListSuccess(data.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        });
    }

}

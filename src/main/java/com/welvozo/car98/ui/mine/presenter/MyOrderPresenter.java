/*
 * Loads one page of the user's orders for a given status and hands the list inside the response
 * data to the attached view. A failure only dismisses the view's loading dialog, which is not
 * shown here.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.MyOrderActivity;

public class MyOrderPresenter extends MvpBasePresenter<MyOrderActivity> {



    public void qryMyOrderList(String orderStatus, int page) {
        // The page is sent as a string next to the fixed size "20"; for example, page 2 goes out
        // as "2", "20", after the status string.
        RequestHelper.request(RetrofitClient.getService().qryMyOrderList(UserPrefs.getUserId(), UserPrefs.getToken(), orderStatus,String.valueOf(page),"20"), new RequestHelper.RequestCallback<MyOrderListResp>() {
            @Override
            public void onSuccess(MyOrderListResp resp) {
                if (getView() != null) {
                    getView().qryMyOrderListSuccess(resp.getData().getList());
                }
            }

            @Override
            public void onError(Throwable t, String message) {
                if (getView() != null) {
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }

}

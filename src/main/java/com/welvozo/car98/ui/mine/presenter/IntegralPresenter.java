/*
 * Backs the points screen with the same account summary query the other presenters use and a paged
 * points record list. Each result reaches IntegralActivity only if it is still attached. The
 * record list reuses the CoinRecordResp type from the coin history.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.CoinRecordResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.ui.mine.IntegralActivity;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class IntegralPresenter extends MvpBasePresenter<IntegralActivity> {
    public void qryMine(){
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {
            @Override
            public void onSuccess(MineResp respBody) {
                if (getView() != null)getView().qryMineSuccess(respBody.getData());
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }
    /**
     * Sends page as its decimal string with a fixed page size of "20"; for example, page 4 goes
     * out as "4" and "20". Unlike CoinPresenter.qryRecord, this query takes no record type
     * argument.
     */
    public void qryRecord(int page){
        RequestHelper.request(RetrofitClient.getService().qryIntegralRecord(UserPrefs.getUserId(), UserPrefs.getToken(), String.valueOf(page), "20"), new RequestHelper.RequestCallback<CoinRecordResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if (getView() != null)getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(CoinRecordResp respBody) {
                if (getView() != null) {
                    getView().qryRecordSuccess(respBody.getData().getList());
                }
            }
        });
    }
}

/*
 * Serves the coin screen with two queries: the user's account summary through qryMine and a paged
 * record list through qryRecord. Both use the stored credentials and deliver results to
 * CoinActivity only while it is attached.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.CoinRecordResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.ui.mine.CoinActivity;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class CoinPresenter extends MvpBasePresenter<CoinActivity> {

    public void qryMine() {
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {
            @Override
            public void onSuccess(MineResp respBody) {
                if (getView() != null) getView().qryMineSuccess(respBody.getData());
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }

    /**
     * The page number is sent as its decimal string beside a fixed page size of "20"; for example,
     * page 2 goes out as "2" with "20". coinType is forwarded unchanged, and the error path
     * dismisses the activity's load dialog.
     */
    public void qryRecord(String coinType, int page) {
        RequestHelper.request(RetrofitClient.getService().qryCoinRecord(UserPrefs.getUserId(), UserPrefs.getToken(), coinType, String.valueOf(page), "20"), new RequestHelper.RequestCallback<CoinRecordResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if (getView() != null) getView().getLoadDialog().dismiss();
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

/*
 * Serves the main profile fragment. qryMine loads the account summary for MineFragment.
 * postBindSuperior links the current user, identified by the stored id and token, to a superior
 * given by pid. Results go to the view only while it is attached.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.ui.mine.MineFragment;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class MinePresenter extends MvpBasePresenter<MineFragment> {
    /**
     * Binds the superior whose pid is given; success shows a short toast instead of calling back
     * into the view.
     */
    public void postBindSuperior(String pid) {
        RequestHelper.request(RetrofitClient.getService().postBindSuperior(UserPrefs.getUserId(), UserPrefs.getToken(), pid), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp respBody) {
                // The attached-view check also controls the toast, so a binding that completes
                // after the fragment is detached shows nothing.
                if (getView() != null) {
                    ToastUtils.showShort("绑定成功");
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }

    /**
     * Sends the same request as the other presenters' qryMine; only the receiving view type
     * differs.
     */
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
}

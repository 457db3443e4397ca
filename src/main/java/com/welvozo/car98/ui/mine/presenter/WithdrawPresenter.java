/*
 * Runs the withdraw screen's server calls: submitting a withdrawal, reloading the account summary,
 * and fetching payment info for an order through qryWxPayInfo or qryAliPayInfo. postWithdraw and
 * both payment info queries open the activity's load dialog before sending and close it in both
 * callbacks, so the dialog stays visible until the reply arrives. qryMine leaves the dialog alone.
 * Every call sends the stored user id and token ahead of its own arguments.
 */
package com.welvozo.car98.ui.mine.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.ui.mine.WithdrawActivity;

import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;

public class WithdrawPresenter extends MvpBasePresenter<WithdrawActivity> {
    /**
     * money is passed on as the caller's string, so any parsing or limits on the amount happen
     * outside this presenter.
     */
    public void postWithdraw(String type,String money,String passwordPay){
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().postWithdraw(UserPrefs.getUserId(), UserPrefs.getToken(), type, money, passwordPay), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if(getView()!=null)getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(BaseResp respBody) {
                if (getView()!=null){
                    getView().getLoadDialog().dismiss();
                    getView().postWithdrawSuccess();
                }
            }
        });
    }
    /**
     * Loads the account summary without touching the load dialog, unlike the other calls in this
     * presenter.
     */
    public void qryMine(){
        RequestHelper.request(RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()), new RequestHelper.RequestCallback<MineResp>() {
            @Override
            public void onSuccess(MineResp respBody) {
                if (getView()!=null)getView().qryMineSuccess(respBody.getData());
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }

    /**
     * The response's data object reaches the view only after the dialog is closed, so the activity
     * receives it with no dialog on screen.
     */
    public void qryWxPayInfo(String orderNo){
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryWxPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<WxPayInfoResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if(getView()!=null)getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(WxPayInfoResp respBody) {
                if (getView()!=null){
                    getView().getLoadDialog().dismiss();
                    getView().qryWxPayInfoSuccess(respBody.getData());
                }
            }
        });
    }

    public void qryAliPayInfo(String orderNo){
        getView().getLoadDialog().show();
        RequestHelper.request(RetrofitClient.getService().qryAliPayInfo(UserPrefs.getUserId(), UserPrefs.getToken(), orderNo), new RequestHelper.RequestCallback<AliPayInfoResp>() {
            @Override
            public void onError(Throwable e, String msg) {
                if(getView()!=null)getView().getLoadDialog().dismiss();
            }

            @Override
            public void onSuccess(AliPayInfoResp respBody) {
                if (getView()!=null){
                    getView().getLoadDialog().dismiss();
                }
            }
        });
    }
}

/*
 * Receives WeChat SDK callbacks for login and share. MyApp.wxApi parses the launching intent and
 * calls back onResp. A successful login response carries a code, which qryWxInfo exchanges for an
 * access token and open id. qryWxUserInfo then fetches the profile, and if UploadFlags.bindingWx
 * is set, phoneBindWx sends the open id and nickname to the app server. The activity stays open
 * while any of these requests is in flight and finishes once the chain completes or fails.
 */
package com.welvozo.car98.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.net.prilanor.base.util.LogUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.resp.WXResp;
import com.welvozo.car98.bean.resp.WXUserInfoResp;
import com.welvozo.car98.upload.UploadFlags;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.helper.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with baseresp.getType() to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the response now being
        // handled when the activity is reused.
        setIntent(intent);
        MyApp.wxApi.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseresp) {
        if(baseresp.getType() == RETURN_MSG_TYPE_LOGIN){
            //微信登录获取
            switch (baseresp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    ToastUtils.showShort("微信登录不支持");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("微信登录拒绝");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("微信登录取消");
                    finish();
                    break;
                // A successful login does not finish here; the request chain finishes the activity
                // once its calls end.
                case BaseResp.ErrCode.ERR_OK:
                    switch (baseresp.getType()) {
                        case RETURN_MSG_TYPE_LOGIN:
                            //拿到了微信返回的code,立马再去请求access_token
                            String code = ((SendAuth.Resp) baseresp).code;
                            // This point is reached only through the outer login type check, so
                            // casting baseresp to SendAuth.Resp matches the response type.
                            LogUtil.e("微信登录", "baseresp.getType = " + baseresp.getType());
                            qryWxInfo(code);

                            break;
                        case RETURN_MSG_TYPE_SHARE:
                            LogUtil.e("微信分享", "微信分享成功");
                            //分享成功
                            finish();
                            break;
                        default:
                            break;
                    }
                    break;
                // Any other error code gets a generic login toast and closes the activity.
                default:
                    ToastUtils.showShort("微信登录 其他");
                    finish();
                    break;
            }
        }else if(baseresp.getType() == RETURN_MSG_TYPE_SHARE){
            //微信分享
            switch (baseresp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    ToastUtils.showShort("微信分享不支持");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("微信分享拒绝");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("微信分享取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShort("微信分享成功");
                    break;
            }
            // Runs after every share result, including error codes with no case above, which close
            // without a toast.
            finish();
        }
    }

    /**
     * 绑定微信签回服务器
     */
    public void phoneBindWx(String openId,String nickName){
        // UploadFlags.bindingWx is cleared on both success and error, so a later profile fetch
        // does not start another bind.
        RequestHelper.request(RetrofitClient.getService().postPhoneBindWx(UserPrefs.getUserId(),UserPrefs.getToken(),openId,nickName), new RequestHelper.RequestCallback<com.welvozo.car98.bean.resp.BaseResp>() {
            @Override
            public void onSuccess(com.welvozo.car98.bean.resp.BaseResp resp) {
                ToastUtils.showShort("绑定成功");
                UploadFlags.bindingWx = false;
                finish();
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {
                LogUtils.e(errMsg);
                UploadFlags.bindingWx = false;
                finish();
            }
        });
    }






    /**
     * Exchanges the login code for an access token and open id by calling qryWxData with the app
     * id, secret, code and grant type authorization_code. The result is observed on the main
     * thread so that the next request and finish() run there.
     */
    public void qryWxInfo(String code){
        String appId = MyApp.WX_APP_ID;
        String secret = "YOUR_WX_APP_SECRET";
        RetrofitClient.getServiceByHost("https://api.weixin.qq.com/").qryWxData(appId,secret,code,"authorization_code")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConsumerSingleObserver<WXResp>(new Consumer<WXResp>() {
                            @Override
                            public void accept(WXResp resp) throws Exception {
                                qryWxUserInfo(resp.getAccess_token(),resp.getOpenid());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed exchange closes the activity without a message.
                                finish();
                            }
                        }));
    }

    /**
     * Loads the user's profile with language zh_CN, using the token and open id from qryWxInfo.
     * Success either starts the server bind or closes the activity, and failure closes it.
     */
    public void qryWxUserInfo(String accessToken,String openId){
        RetrofitClient.getServiceByHost("https://api.weixin.qq.com/").qryWxUserInfo(accessToken,openId,"zh_CN")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConsumerSingleObserver<WXUserInfoResp>(new Consumer<WXUserInfoResp>() {
                            @Override
                            public void accept(WXUserInfoResp resp) throws Exception {
                                //发起绑定服务器
                                if(UploadFlags.bindingWx){
                                    // Binding runs only while UploadFlags.bindingWx is set, and
                                    // phoneBindWx clears it.
                                    phoneBindWx(resp.getOpenid(),resp.getNickname());
                                } else {
                                    // No bind was requested, so the fetched profile is not used.
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                finish();
                            }
                        }));
    }

}

/*
 * Receives WeChat pay results. MyApp.wxApi parses the launching or new intent and calls onResp,
 * which shows a success or failure toast for pay responses and posts an EventBean through EventBus
 * on success. The activity finishes after any response type.
 */
package com.welvozo.car98.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.other.EventBean;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the response being handled when the activity is reused.
        setIntent(intent);
        MyApp.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Other response types skip the toast and event but still close the activity below.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Only on ERR_OK is a payment-success EventBean posted for EventBus subscribers.
            if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                //支付成功
                ToastUtils.showShort("微信支付成功");
                EventBus.getDefault().post(new EventBean("微信支付成功"));
            }else{
                //支付失败
                ToastUtils.showShort("微信支付失败");
            }

        }
        finish();
    }
}

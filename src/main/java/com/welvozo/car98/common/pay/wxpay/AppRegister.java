/*
 * Broadcast receiver that, for any intent it receives, creates a WeChat API object and registers
 * the app under MyApp.WX_APP_ID.
 */
package com.welvozo.car98.common.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvozo.car98.MyApp;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        api.registerApp(MyApp.WX_APP_ID);
    }
}

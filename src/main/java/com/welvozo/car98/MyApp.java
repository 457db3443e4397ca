/*
 * Sets process-wide state at application start: the application context behind getCtx, the WeChat
 * API object registered with WX_APP_ID, and Glide as the image loader for Boxing. Both static
 * fields stay null until onCreate has run.
 */
package com.welvozo.car98;

import android.app.Application;
import android.content.Context;

import com.bilibili.boxing.BoxingMediaLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvozo.car98.image.GlideImageLoader;

public class MyApp extends Application {

    /** The app id that AppRegister registers with WeChat too. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static Context ctx;

    public static IWXAPI wxApi;

    public static Context getCtx() {
        return ctx;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ctx = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        BoxingMediaLoader.getInstance().init(new GlideImageLoader());
    }
}

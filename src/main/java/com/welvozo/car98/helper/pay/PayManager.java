/*
 * Starts a payment from server-signed order data. For WeChat, the signed fields are copied into a
 * PayReq and sent through a shared IWXAPI, which is created and stored in MyApp.wxApi on first
 * use. For Alipay, the blocking payV2 call runs on its own daemon thread. Its resultStatus is
 * reduced to paid or not, and the outcome is posted back to the main thread through the class-wide
 * MAIN handler. Toasts always use the application context of the activity the manager was created
 * with.
 */
package com.welvozo.car98.helper.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvozo.car98.MyApp;

import java.util.Map;

/**
 * Starts a payment with WeChat Pay or Alipay from the order data the server signed.
 *
 * <p>WeChat Pay gives no callback here: WeChat answers WXPayEntryActivity, which posts
 * EventBean("微信支付成功") on success. Alipay's PayTask blocks, so it runs on a background thread
 * and the PayCallback is called on the main thread.
 */
public class PayManager {

    /** Alipay's resultStatus for a completed payment. */
    public static final String ALIPAY_SUCCESS = "9000";

    /**
     * One handler for the whole class, bound to the main looper, so Alipay results reach the UI
     * thread whichever instance posted them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Used for its application context in toast and when the WeChat API must be created; alipayPay
     * falls back to it as its host.
     */
    private final Activity activity;

    private PayManager(Activity activity) {
        this.activity = activity;
    }

    public static PayManager newInstance(Activity activity) {
        return new PayManager(activity);
    }

    /**
     * Sends a WeChat Pay request built from the server's signed order (the WxPayInfoResp.DataBean
     * fields, in this order) through MyApp.wxApi. Returns whether WeChat took the request; when it
     * did not (no WeChat installed), a toast says so.
     */
    public boolean wxPay(String prepayId, String timestamp, String appId, String partnerId,
                         String packageValue, String nonceStr, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;

        // The IWXAPI is shared app-wide: the first call that finds it null creates and registers
        // it and stores it back, and later calls reuse it.
        IWXAPI api = MyApp.wxApi;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), MyApp.WX_APP_ID, true);
            api.registerApp(MyApp.WX_APP_ID);
            MyApp.wxApi = api;
        }
        // sendReq only reports whether WeChat accepted the request; the payment result arrives
        // later through WeChat's own entry activity.
        boolean sent = api.sendReq(req);
        if (!sent) {
            toast("无法打开微信支付，请确认已安装微信");
        }
        return sent;
    }

    /**
     * Pays orderInfo (the signed order string from the server) with Alipay on a background thread.
     * On the main thread: resultStatus "9000" calls onPaySuccess; anything else shows Alipay's memo
     * as a toast and calls onPayFailed().
     */
    public void alipayPay(Activity activity, String orderInfo, PayCallback callback) {
        // A non-null activity argument hosts the PayTask; null uses the one given to newInstance.
        final Activity host = activity != null ? activity : this.activity;
        Thread thread = new Thread(() -> {
            String status;
            String memo;
            try {
                Map<String, String> result = new PayTask(host).payV2(orderInfo, true);
                // A null result map counts as failure with no memo.
                status = result == null ? null : result.get("resultStatus");
                memo = result == null ? null : result.get("memo");
            } catch (RuntimeException e) {
                status = null;
                // A runtime failure of the SDK is turned into a failed payment whose toast shows
                // the exception's message.
                memo = e.getMessage();
            }
            // Only the exact status "9000" is success; a cancel or a pending status such as "8000"
            // is treated as a failure.
            final boolean paid = ALIPAY_SUCCESS.equals(status);
            final String failure = TextUtils.isEmpty(memo) ? "支付失败" : memo;
            // Callbacks and toasts must run on the main thread, so the decision made here on the
            // worker is posted; a null callback still gets the failure toast.
            MAIN.post(() -> {
                if (paid) {
                    if (callback != null) callback.onPaySuccess();
                } else {
                    toast(failure);
                    if (callback != null) callback.onPayFailed();
                }
            });
        }, "alipay-pay");
        // As a daemon, a payment still waiting on Alipay does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void toast(String text) {
        // Always the manager's own activity, even when alipayPay was given a different host.
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** The outcome of alipayPay, on the main thread. */
    public interface PayCallback {

        void onPaySuccess();

        void onPayFailed();
    }
}

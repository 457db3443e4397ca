/*
 * BILLING STAND-IN for Alipay's PayTask (com.alipay.sdk.app.PayTask), which no registry serves and
 * whose payment service can't be reached here. It takes no money and talks to nothing: every payment
 * answers unpaid, resultStatus "6001" (the user cancelled), unless a test has set the next answer
 * with PayTask.setNextResult(...) (e.g. setNextResult("9000") for paid). Only tests call the static
 * setters; app code never does. Each set answer is used once, then answers are unpaid again.
 * Alipay's record of which order strings were paid is isPaid(...), which the backend stand-in asks
 * as a merchant server asks Alipay for a trade's state.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {

    public static final String STATUS_SUCCESS = "9000";
    public static final String STATUS_CANCELLED = "6001";

    private static String nextStatus;
    private static int payCount;
    /** Alipay's record: the order strings paid so far (kept across reset()). */
    private static final Set<String> paidOrders = new HashSet<>();

    /**
     * The activity is ignored here; Alipay's PayTask uses it to open its payment page or app.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo and answers with the keys "resultStatus", "memo" and "result": unpaid
     * ("6001") unless a test set the answer. Runs on the calling thread (the app calls it off the
     * main thread).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored, where Alipay shows a loading view while it starts the
        // payment.
        String status;
        synchronized (PayTask.class) {
            payCount++;
            status = nextStatus == null ? STATUS_CANCELLED : nextStatus;
            nextStatus = null;
            if (STATUS_SUCCESS.equals(status)) {
                paidOrders.add(orderInfo);
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("memo", memoOf(status));
        // result is always empty here, even for "9000", whereas Alipay fills it with the signed
        // trade response after a successful payment.
        answer.put("result", "");
        return answer;
    }

    /** Alipay's trade record: whether a payment of orderInfo succeeded. */
    public static synchronized boolean isPaid(String orderInfo) {
        return paidOrders.contains(orderInfo);
    }

    // ---- for tests only ----

    /** Test only: the next payment answers resultStatus (e.g. "9000" paid), with its usual memo. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Test only: how many payments were asked for since the last reset. */
    public static synchronized int getPayCount() {
        return payCount;
    }

    /** Test only: forgets a set answer and the recorded payments. */
    public static synchronized void reset() {
        nextStatus = null;
        payCount = 0;
    }

    private static String memoOf(String status) {
        switch (status) {
            case STATUS_SUCCESS:
                return "";
            case "8000":
                return "正在处理中";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "重复请求";
            case STATUS_CANCELLED:
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "支付结果未知";
            default:
                return "支付失败";
        }
    }
}

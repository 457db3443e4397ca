/*
 * Checks how RequestHelper.request hands a Single's outcome to a RequestCallback. A reply with
 * code 200 reaches onSuccess, and a reply with code 204 reaches onError with its msg and also
 * shows that msg as a toast. A failed Single reaches both onError overloads, with the failure's
 * message and the FAILURE code. Every callback appends to one shared list, so each step waits with
 * idleUntil for a running total before it checks the newest entries.
 */
package com.welvozo.car98;

import static org.junit.Assert.assertEquals;

import com.welvozo.car98.bean.resp.BaseResp;
import com.welvozo.car98.helper.RequestHelper;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** How RequestHelper routes answers: codes and failures, on the main thread. */
public class RequestHelperTest extends AppTest {

    /**
     * Shared by all callbacks of the test and never cleared, so entries pile up in arrival order:
     * index 0 is the first request, index 1 the second, and indexes 2 and 3 the failure.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The "success " and "error " prefixes show which method fired, so an answer routed to the
     * wrong side fails the equality checks.
     */
    private RequestHelper.RequestCallback<BaseResp> recorder() {
        return new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                calls.add("success " + data.getMsg());
            }

            @Override
            public void onError(Throwable e, String message) {
                calls.add("error " + message);
            }
        };
    }

    private static BaseResp resp(int code, String msg) {
        BaseResp resp = new BaseResp();
        resp.setCode(code);
        resp.setMsg(msg);
        return resp;
    }

    @Test
    public void codesAndFailuresAreRoutedOnTheMainThread() {
        // Code 200 is routed to onSuccess, which records the msg, "success 成功".
        RequestHelper.request(Single.just(resp(200, "成功")), recorder());
        idleUntil(() -> calls.size() == 1);
        assertEquals("success 成功", calls.get(0));

        // Code 204 is routed to onError with the reply's msg as the message, and the same text is
        // toasted.
        RequestHelper.request(Single.just(resp(204, "请绑定手机号")), recorder());
        idleUntil(() -> calls.size() == 2);
        assertEquals("error 请绑定手机号", calls.get(1));
        assertEquals("请绑定手机号", toast());

        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still has to hand back the code it receives.
        int[] code = new int[1];
        RequestHelper.request(Single.<BaseResp>error(new IOException("网络异常")), new RequestHelper.RequestCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                calls.add("success");
            }

            @Override
            public void onError(Throwable e, String message) {
                calls.add("two-argument error");
            }

            @Override
            public void onError(Throwable e, String message, int c) {
                code[0] = c;
                calls.add("error " + message);
            }
        });
        // The wait is for four entries because one failure fires both overloads; the two-argument
        // one is recorded first and the three-argument one second.
        idleUntil(() -> calls.size() == 4);
        assertEquals("two-argument error", calls.get(2));
        assertEquals("error 网络异常", calls.get(3));
        assertEquals(RequestHelper.FAILURE, code[0]);
        assertEquals("网络异常", toast());
    }
}

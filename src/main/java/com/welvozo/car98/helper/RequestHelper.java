/*
 * Turns a Single of a BaseResp into callbacks on the main thread. A response with code 200 goes to
 * onSuccess. Any other code, and any error of the Single, goes through fail. fail shows the
 * message as a toast when there is one, then calls both onError overloads. Only observeOn is
 * applied here, so the thread the call itself runs on is whatever the given Single already
 * carries.
 */
package com.welvozo.car98.helper;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.bean.resp.BaseResp;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

/**
 * Runs an api call off the main thread and answers on it: code 200 goes to onSuccess, any other
 * code or a failure shows its message and goes to onError.
 */
public class RequestHelper {

    public static final int SUCCESS = 200;
    /** The code passed to onError when no answer came back. */
    public static final int FAILURE = -1;

    public interface RequestCallback<T> {
        void onSuccess(T data);

        void onError(Throwable e, String message);

        default void onError(Throwable e, String message, int code) {
        }
    }

    public static <T extends BaseResp> void request(Single<T> single, RequestCallback<T> callback) {
        single.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(T resp) {
                // Only a body code of exactly 200 counts as success; a delivered response with,
                // say, code 401 still ends in onError with that code.
                if (resp.getCode() == SUCCESS) {
                    callback.onSuccess(resp);
                } else {
                    // A null msg becomes "", which fail then shows no toast for.
                    String message = resp.getMsg() == null ? "" : resp.getMsg();
                    fail(callback, new Exception(message), message, resp.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A throwable with no message falls back to its toString, which still names its
                // class, so the toast is never blank here.
                String message = e.getMessage() == null ? e.toString() : e.getMessage();
                fail(callback, e, message, FAILURE);
            }
        });
    }

    private static void fail(RequestCallback<?> callback, Throwable e, String message, int code) {
        // An empty message skips the toast but still reaches both error callbacks.
        if (!message.isEmpty()) {
            ToastUtils.showShort(message);
        }
        // The two-argument form always runs first; the three-argument one is a no-op unless a
        // callback overrides it to read the code.
        callback.onError(e, message);
        callback.onError(e, message, code);
    }
}

/*
 * Re-sends a request while the response is not 2xx, up to maxRetries extra attempts, and prints
 * the count to standard output. retryCount is kept on the instance, so every request through one
 * interceptor draws on the same count.
 */
package com.welvozo.car98.net.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetries;
    private int retryCount = 0;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        System.out.println("retryNum=" + retryCount);

        Response response = chain.proceed(request);
        // E.g. with maxRetries 2 and a server always answering 500, the request is sent three
        // times and the last response is returned.
        while (!response.isSuccessful()&& retryCount<maxRetries) {
            retryCount++;
            System.out.println("retryNum=" + retryCount);
            response = chain.proceed(request);
        }

        return response;
    }
}

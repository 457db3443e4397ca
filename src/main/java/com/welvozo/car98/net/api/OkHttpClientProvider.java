/*
 * Builds one shared OkHttpClient with 60-second timeouts, connection-failure retry, a
 * RetryInterceptor and the CacheProvider disk cache. When LogUtil.debug is set it also adds
 * full-body logging and a DebugInterceptor. Creating the provider fetches the cache, so the
 * CacheProvider singleton is always set up first.
 */
package com.welvozo.car98.net.api;

import java.util.concurrent.TimeUnit;

import cn.net.prilanor.base.util.LogUtil;

import devtools.http.logging.DebugInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {
    private static OkHttpClientProvider instance;
    private final Cache cache = CacheProvider.getInstance().getCache();
    private OkHttpClient client;

    private OkHttpClientProvider() {
    }

    public static OkHttpClientProvider getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientProvider.class) {
                if (instance == null) {
                    instance = new OkHttpClientProvider();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        try {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(new RetryInterceptor(0))
                        .cache(cache);

                // Application interceptors run in the order added, so these sit inside
                // RetryInterceptor and see each attempt it makes.
                if (LogUtil.debug) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(logging);
                    builder.addInterceptor(new DebugInterceptor());
                }

                client = builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }
}

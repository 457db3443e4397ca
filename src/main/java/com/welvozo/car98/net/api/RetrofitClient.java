/*
 * Creates Retrofit service proxies on the shared OkHttpClient with Gson conversion and RxJava 2
 * calls subscribed on the io scheduler. A single Retrofit object is cached, built from the base
 * URL passed first. getServiceByHost builds a new, uncached Retrofit on each call. Base URLs given
 * to getService() and getServiceByHost go through host, so the car98.server system property can
 * replace them.
 */
package com.welvozo.car98.net.api;

import io.reactivex.schedulers.Schedulers;

import com.welvozo.car98.api.ApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;
    private final OkHttpClient httpClient;
    private Retrofit retrofit;

    private RetrofitClient() {
        this.httpClient = OkHttpClientProvider.getInstance().getOkHttpClient();
    }

    private Retrofit buildRetrofit(String baseUrl){
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return  retrofit;

    }

    public static RetrofitClient getInstance(){
        if (instance == null){
            synchronized (RetrofitClient.class){
                if (instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public  static <T>T getService(String baseUrl, Class<T> service){
        return getInstance().buildRetrofit(baseUrl).create(service);
    }

    public static ApiService getServiceByHost(String hostUrl) {
        // Shares the OkHttpClient but not the cached Retrofit, so each call can target its own
        // host.
        return  new Retrofit.Builder()
                .baseUrl(host(hostUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientProvider.getInstance().getOkHttpClient())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService() {
        return getInstance().buildRetrofit(host("http://api.service.example/")).create(ApiService.class);
    }

    /**
     * The base URL to use in place of the given outside host: the system property car98.server
     * where it is set, else that host.
     */
    public static String host(String defaultHost) {
        String server = System.getProperty("car98.server");
        // An empty property counts as unset; Retrofit requires a base URL path ending in "/", so
        // the property must end in one too.
        return server == null || server.isEmpty() ? defaultHost : server;
    }
}

/*
 * Provides one shared OkHttp disk cache in a "mycache" folder under the app's external cache
 * directory. The first getInstance creates the folder, and getCache creates the Cache object on
 * its first call and returns that same object afterwards.
 */
package com.welvozo.car98.net.api;

import android.content.Context;

import com.welvozo.car98.MyApp;

import java.io.File;

import okhttp3.Cache;

public class CacheProvider {
    private static CacheProvider instance;
    private Cache cache = null;
    private static File cacheDir;

    /**
     * 1024 × 1024 × 8 = 8,388,608 bytes.
     */
    private static long maxCacheSize = 1024 * 1024 * 8; // 8MB 缓存
    private CacheProvider() {
        Context ctx = MyApp.getCtx();
        cacheDir = new File(ctx.getExternalCacheDir(), "mycache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static CacheProvider getInstance(){
        if (instance == null) {
            synchronized (CacheProvider.class){
                if (instance == null){
                    instance = new CacheProvider();
                }
            }
        }
        return instance;
    }

    public Cache getCache(){
        if (cache == null) {
            cache = new Cache(cacheDir, maxCacheSize);
        }
        return cache;
    }


}

/*
 * Static accessors for the user's id, token, location, ad and coupon. Each value is stored under a
 * fixed key through SPUtils with the app context from MyApp, and each getter defaults to an empty
 * string when its key is absent.
 */
package com.welvozo.car98.helper;

import android.text.TextUtils;

import cn.net.prilanor.base.utils.SPUtils;

import com.google.gson.Gson;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.resp.LoginResp;

public class UserPrefs {

    /**
     * Logs the user out by overwriting the token and user id with empty strings, which makes
     * isLogin return false.
     */
    public static void clear() {
        setToken("");
        setUserId("");
    }

    /**
     * Login state depends only on a non-empty token; the user id is not checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserPrefs.getToken());
    }

    public static void setUserId(String userId) {
        SPUtils.put(MyApp.getCtx(), "user_id", userId);
    }

    public static String getUserId() {
        return String.valueOf(SPUtils.get(MyApp.getCtx(), "user_id", ""));
    }

    private static void saveLongitude(String longitude) {
        SPUtils.put(MyApp.getCtx(), "Longtitude",longitude);
    }

    private static void saveLatitude(String latitude) {
        SPUtils.put(MyApp.getCtx(),"Latitude",latitude);
    }
    private static void saveCityName(String cityName) {
        SPUtils.put(MyApp.getCtx(), "cityname", cityName);
    }

    /**
     * Reads the key spelled "Longtitude", the same key that saveLongitude writes.
     */
    public static String getLongtitude() {
        return String.valueOf(SPUtils.get(MyApp.getCtx(),"Longtitude",""));
    }

    public static String getLatitude() {
        return String.valueOf(SPUtils.get(MyApp.getCtx(), "Latitude",""));
    }

    public static String getCityName(){
        return String.valueOf(SPUtils.get(MyApp.getCtx(),"cityname",""));
    }

    public static void setLng_Lat_CityName(String longtitude, String latitude, String cityname) {
        saveLongitude(longtitude);
        saveLatitude(latitude);
        saveCityName(cityname);
    }

    public static void setToken(String token) {
        SPUtils.put(MyApp.getCtx(), "user_token", token);
    }

    public static String getToken() {
        return String.valueOf(SPUtils.get(MyApp.getCtx(), "user_token", ""));
    }

    public static void setAd(String ad) {
        SPUtils.put(MyApp.getCtx(), "ad", ad);
    }

    public static String getAd() {
        return String.valueOf(SPUtils.get(MyApp.getCtx(), "ad", ""));
    }

    public static void setUserIdAndToken(String userId, String token) {
        setUserId(userId);
        setToken(token);
    }

    /**
     * The coupon is stored as Gson JSON text and parsed back by getCoupon.
     */
    public static void setCoupon(LoginResp.DataBean.CouponBean coupon) {
        Gson gson = new Gson();
        String s = gson.toJson(coupon);
        SPUtils.put(MyApp.getCtx(),"coupon",s);
    }

    public static LoginResp.DataBean.CouponBean getCoupon() {
        Gson gson = new Gson();
        String coupon = String.valueOf(SPUtils.get(MyApp.getCtx(),"coupon",""));
        // If no coupon was saved, the empty default is what gets parsed, and Gson returns null for
        // empty input.
        return gson.fromJson(coupon, LoginResp.DataBean.CouponBean.class);
    }
}

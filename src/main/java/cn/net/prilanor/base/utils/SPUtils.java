/*
 * Every value is stored through String.valueOf, so get returns a String whatever type was put or
 * passed as default: put(ctx, "n", 3) followed by get(ctx, "n", 0) yields "3", not an Integer. A
 * null value is saved as the text "null".
 */
package cn.net.prilanor.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values as text in the app's shared preferences.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        prefs(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return prefs(context).getString(key, String.valueOf(defaultValue));
    }
}

/*
 * Static wrappers that log at error level, under the fixed tag car98 when the caller gives none.
 */
package cn.net.prilanor.base.util;

import android.util.Log;

public class LogUtil {

    /** Turns on full request logging. */
    public static boolean debug = false;

    private static final String TAG = "car98";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

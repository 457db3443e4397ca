/*
 * Stand-in for MNZXingCode's MNScanManager (com.google.zxing.client.android), the camera QR-code
 * scanner, which no registry serves. A plain stand-in for the camera: startScan opens MNScanActivity,
 * a page listing the image files in the app's external Pictures folder
 * (getExternalFilesDir(Environment.DIRECTORY_PICTURES)), newest first; tapping one points the camera
 * at it, and its QR code is decoded with com.google.zxing:core. The callback then gets
 * RESULT_SUCCESS with the code's text under INTENT_KEY_RESULT_SUCCESS; an image with no readable
 * code leaves the page open, as a camera keeps looking; Back gives RESULT_CANCEL. RESULT_FAIL with
 * a message under INTENT_KEY_RESULT_ERROR comes when the scanner can't run (no folder to look in).
 *
 *   MNScanManager.startScan(activity, new MNScanConfig.Builder().setScanColor("#FF2C6DFF").builder(),
 *           (resultCode, data) -> { ... });
 *
 * Manifest: <activity android:name="com.google.zxing.client.android.MNScanActivity" />
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

public class MNScanManager {

    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;

    private static MNScanCallback pending;

    /** Opens the scanner; callback hears once, on the main thread, how the scan ended. */
    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        if (activity == null) {
            throw new IllegalArgumentException("no activity to scan from");
        }
        synchronized (MNScanManager.class) {
            pending = callback;
        }
        Intent intent = new Intent(activity, MNScanActivity.class);
        if (config != null && config.getScanColor() != null) {
            intent.putExtra(MNScanActivity.EXTRA_SCAN_COLOR, config.getScanColor());
        }
        activity.startActivity(intent);
    }

    /** Called by MNScanActivity as it closes. */
    static void deliver(int resultCode, Intent data) {
        MNScanCallback callback;
        synchronized (MNScanManager.class) {
            callback = pending;
            pending = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onActivityResult(resultCode, data));
        }
    }
}

/*
 * Part of the MNScanManager stand-in (see com.google.zxing.client.android.MNScanManager): how a scan
 * reports back.
 */
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {

    /** resultCode is MNScanManager.RESULT_SUCCESS, RESULT_FAIL or RESULT_CANCEL; data holds the extras. */
    void onActivityResult(int resultCode, Intent data);
}

/*
 * Callback for a download: started, percentage progress, failure message, finished file path.
 */
package com.welvozo.car98.download;

public interface DownloadCallback {

    void onStart();

    void onProgress(int progress);

    void onFailure(String msg);

    void onFinish(String filePath);
}

/*
 * Holds the callback interface an OssUploader reports to: one call with the object's URL, or one
 * with a ServiceException.
 */
package com.welvozo.car98.net.oss;

import com.alibaba.sdk.android.oss.ServiceException;

/**
 * The events of an OssUploader upload. Every callback arrives on the main thread.
 */
public final class OssUploadEvents {

    private OssUploadEvents() {
    }

    /**
     * Exactly one of the two methods is called per upload.
     */
    public interface OssUploadCallback {

        /** The object was stored; url is its public address, progress is 100. */
        void onUploadSuccess(String url, int progress);

        /**
         * The upload failed. An OSS answer (e.g. 403 AccessDenied) comes as it is; a failure before
         * any answer (no file, no connection) comes as a ServiceException with status code -1, error
         * code OssUploader.CLIENT_ERROR and the ClientException as its cause.
         */
        void onUploadError(ServiceException e);
    }
}

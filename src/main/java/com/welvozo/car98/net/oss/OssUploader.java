/*
 * Uploads a file to one fixed bucket. The endpoint is chosen once per call: a configured server
 * address, or the OSS endpoint. The object key is built from a prefix plus a given or generated
 * name, and the public URL is computed before the upload starts. A fresh OSSClient with its own
 * timeouts and retry count sends the put. Its completion is posted to the main thread, with
 * client-side failures turned into a ServiceException so the callback has a single error type. The
 * static helpers are pure string functions apart from endpoint, which reads RetrofitClient.
 */
package com.welvozo.car98.net.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvozo.car98.net.api.RetrofitClient;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Puts a local file into the app's Aliyun OSS bucket (asyncPutObject, off the main thread) and
 * reports the object's URL, or the failure, on the main thread.
 *
 * <p>The endpoint is RetrofitClient.host(OSS_ENDPOINT): the car98.server setting when set, else the
 * OSS endpoint. A car98.server endpoint must be a numeric IP (127.0.0.1): OSS puts to an IP
 * endpoint as {@code PUT //<key>} with the Host header set by
 * ClientConfiguration.setIpWithHeader("<bucket>.<OSS endpoint host>"), and the object's URL is then
 * {@code <car98.server>/<key>}. With the OSS endpoint itself the URL is
 * {@code https://<bucket>.<OSS endpoint host>/<key>}.
 */
public class OssUploader {

    /**
     * The OSS endpoint, bucket and keys: placeholders, like MyApp.WX_APP_ID, to be filled in.
     */
    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String BUCKET = "car98-files";
    static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /** The error code of a ServiceException that wraps a ClientException (no OSS answer). */
    public static final String CLIENT_ERROR = "ClientError";

    /**
     * Both outcomes are posted through this main-looper handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final OssUploadEvents.OssUploadCallback callback;

    public OssUploader(Context context, OssUploadEvents.OssUploadCallback callback) {
        // Keeping the application context means a running upload does not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    /**
     * Uploads localPath as keyPrefix + objectName (null: a unique name keeping the file's
     * extension), retrying failed requests maxErrorRetry times. The callback gets the object's URL.
     *
     * @return the running upload (it can be cancelled or waited for)
     */
    @SuppressWarnings("deprecation") // OSSPlainTextAKSKCredentialProvider: the keys the app holds
    public OSSAsyncTask<PutObjectResult> asyncPostFile(String localPath, String keyPrefix,
                                                      String objectName, int maxErrorRetry) {
        String endpoint = endpoint();
        // A null or empty objectName is replaced by a generated one.
        String key = objectKey(keyPrefix, TextUtils.isEmpty(objectName) ? uniqueName(localPath) : objectName);
        // The URL is fixed before the put, so it reflects the endpoint in use at that moment.
        final String url = objectUrl(endpoint, key);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15_000);
        conf.setSocketTimeout(15_000);
        // A negative retry count is clamped to 0.
        conf.setMaxErrorRetry(Math.max(0, maxErrorRetry));
        conf.setHttpDnsEnable(false);
        if (!isOssEndpoint(endpoint)) {
            // an IP endpoint carries no bucket: OSS needs the bucket's host name as the Host header
            conf.setIpWithHeader(BUCKET + "." + Uri.parse(OSS_ENDPOINT).getHost());
        }
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        // A new client is built for every call, so configuration changes apply to the next upload.
        OSS oss = new OSSClient(context, endpoint, credentials, conf);

        PutObjectRequest request = new PutObjectRequest(BUCKET, key, localPath);
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // progress is always reported as 100 here.
                MAIN.post(() -> callback.onUploadSuccess(url, 100));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // The SDK may pass only a client exception; wrapping it keeps onUploadError's
                // single parameter type.
                ServiceException error = serviceException != null ? serviceException : wrap(clientException);
                MAIN.post(() -> callback.onUploadError(error));
            }
        });
    }

    /** RetrofitClient.host(OSS_ENDPOINT) without a trailing slash. */
    static String endpoint() {
        String endpoint = RetrofitClient.host(OSS_ENDPOINT).trim();
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    static boolean isOssEndpoint(String endpoint) {
        // A case-insensitive exact match; any other host, port or path counts as a custom
        // endpoint.
        return OSS_ENDPOINT.equalsIgnoreCase(endpoint);
    }

    /** The object's public URL for the endpoint the put used. */
    static String objectUrl(String endpoint, String key) {
        // On the OSS endpoint the bucket becomes a subdomain of the endpoint host, keeping the
        // scheme.
        if (isOssEndpoint(endpoint)) {
            Uri uri = Uri.parse(endpoint);
            return uri.getScheme() + "://" + BUCKET + "." + uri.getHost() + "/" + key;
        }
        return endpoint + "/" + key;
    }

    static String objectKey(String keyPrefix, String name) {
        String prefix = keyPrefix == null ? "" : keyPrefix;
        // Leading slashes are dropped, e.g. "/car/img" becomes "car/img/", so keys never start
        // with "/".
        while (prefix.startsWith("/")) {
            prefix = prefix.substring(1);
        }
        // Empty prefix (null, "" or only slashes) leaves just the name.
        if (!prefix.isEmpty() && !prefix.endsWith("/")) {
            prefix += "/";
        }
        return prefix + name;
    }

    /** millis-random.ext, e.g. 1718000000000-3f2a9c1d0b4e.jpg. */
    static String uniqueName(String localPath) {
        String name = localPath == null ? "" : new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        // The extension is taken from the last dot and lowercased, e.g. "A.JPG" gives ".jpg".
        String ext = dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
        // Only a dot plus 1 to 8 letters or digits is kept, so "x.tar-old" gives no extension.
        if (!ext.matches("\\.[a-z0-9]{1,8}")) {
            ext = "";
        }
        // Twelve hex characters of a random UUID, combined with the millisecond time, make
        // collisions between uploads unlikely.
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        return System.currentTimeMillis() + "-" + random + ext;
    }

    private static ServiceException wrap(ClientException e) {
        String message = e == null ? "upload failed" : e.getMessage();
        // Status -1 and CLIENT_ERROR mark an error that had no OSS response; a null exception
        // still yields a wrapped error with a generic message.
        ServiceException wrapped = new ServiceException(-1, message, CLIENT_ERROR, null, null, null);
        if (e != null) {
            wrapped.initCause(e);
        }
        return wrapped;
    }
}

/*
 * Connects screens to three transfer paths and reduces each outcome to a small listener callback.
 * downloadFile forwards a Downloader's progress, finish and failure to a DownloadListener. The
 * ProgressListener overload of uploadFile sends one multipart request through
 * ApiService.uploadFile with a body that reports progress, and observes the reply on the Android
 * main thread. uploadMultiFile packs all files into one multipart form for uploadMultiFile. The
 * UploadListener overload of uploadFile goes through OssUploader instead and wraps the returned
 * URL in an UploadFileResp, so its callers see the same response shape as the multi-file path.
 */
package com.welvozo.car98.upload;

import android.annotation.SuppressLint;

import com.alibaba.sdk.android.oss.ServiceException;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.resp.UploadFileResp;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.download.DownloadCallback;
import com.welvozo.car98.download.Downloader;
import com.welvozo.car98.helper.RequestHelper;
import com.welvozo.car98.net.oss.OssUploadEvents;
import com.welvozo.car98.net.oss.OssUploader;
import com.welvozo.car98.net.progress.ProgressListener;
import com.welvozo.car98.net.progress.ProgressRequestBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileUploader {

    @SuppressLint("CheckResult")
    public static void downloadFile(String url,DownloadListener listener){
        // onStart is empty, so a DownloadListener hears nothing until the first onProgress value,
        // which is passed through unchanged.
        new Downloader().downloadFile(url, new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onFinish(String path) {
                listener.onSuccess(path);
            }

            @Override
            public void onFailure(String message) {
                listener.onError(message);
            }
        });
    }

    @SuppressLint("CheckResult")
    public
    static ProgressListener<UploadFileResp> uploadFile(File file, ProgressListener<UploadFileResp> progressListener) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Wraps the file body so upload progress is reported to the listener
        ProgressRequestBody<UploadFileResp> fileBody = new ProgressRequestBody<>(requestBody, progressListener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // A second plain form part, named requireSingle with value "1", is sent beside the file
        // part.
        MultipartBody.Part requireSinglePart = MultipartBody.Part.createFormData("requireSingle", "1");
        Observable
                <UploadFileResp> observable = RetrofitClient.getServiceByHost("")
                .uploadFile(filePart, requireSinglePart);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressListener);
        return progressListener;
    }

    /**
     * Every file is added under the same part name, file, in list order. An empty list makes
     * builder.build() throw IllegalStateException, because OkHttp requires at least one part.
     */
    public void uploadMultiFile(List < File > files, UploadListener uploadListener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType
                (MultipartBody
                        .FORM);
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("file", file.getName(), body);
        }
        MultipartBody requestBody = builder.build();
        RequestHelper.request(RetrofitClient.getServiceByHost("")
                .uploadMultiFile(requestBody), new RequestHelper.RequestCallback<UploadFileResp>() {
            @Override
            public void onSuccess(UploadFileResp data) {
                uploadListener.onSuccess(data);
            }

            @Override
            public void onError(@NotNull Throwable e, @Nullable String message) {
                uploadListener.onError(message);
            }
        });
    }

    /**
     * This overload shares its name with the ProgressListener version, and Java picks one by the
     * type of the second argument. The upload goes to OssUploader under the "app/user/file/"
     * prefix. The result holds only file_url, so the progress value given to onUploadSuccess is
     * not passed on.
     */
    public static void uploadFile(File file, UploadListener uploadListener) {
        new OssUploader(MyApp.getCtx(), new OssUploadEvents.OssUploadCallback() {
            @Override
            public void onUploadSuccess(String url, int progress) {
                UploadFileResp.DataBean dataBean = new UploadFileResp.DataBean();
                dataBean.setFile_url(url);
                UploadFileResp uploadFileResp = new UploadFileResp();
                uploadFileResp.setData(dataBean);
                uploadListener.onSuccess(uploadFileResp);
            }

            @Override
            public void onUploadError(ServiceException e) {
                // Only the ServiceException's message is forwarded to the listener.
                uploadListener.onError(e.getMessage());
            }
        }).asyncPostFile(file.getAbsolutePath(), "app/user/file/", null, 0);
    }

    public interface UploadListener {
        void onSuccess(UploadFileResp uploadFileResp);

        void onError(String message);
    }

    public interface DownloadListener {
        void onSuccess(String filePath);

        void onError(String message);

        void onProgress(int progress);
    }

}

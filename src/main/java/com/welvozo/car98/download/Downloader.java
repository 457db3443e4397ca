/*
 * Downloads a URL into a file under the external-storage DownloadFile directory through the shared
 * ApiService and reports through a DownloadCallback. downloadFile takes the file name from the URL
 * and checks that the path stays inside that directory. It deletes any earlier copy, recreates the
 * file and enqueues the request. On a response, a new thread streams the body into the file with
 * writeResponseToFile, which reports start, percentage progress, finish or failure. filePath and
 * file are instance fields that the background thread reads, so they hold whatever the latest
 * downloadFile call set.
 */
package com.welvozo.car98.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.api.ApiService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载器
 */
public class Downloader {

    private Call<ResponseBody> call;
    protected ApiService apiService;
    /**
     * Built once when the class loads; the trailing slash lets a file name be appended directly.
     */
    private static final String downloadDir = Environment.getExternalStorageDirectory() + "/DownloadFile/";
    private String filePath;
    private File file;
    private Thread thread;

    public Downloader() {
        // Uses the shared service from RetrofitClient.getService, which is bound to its default
        // host.
        if (apiService == null) {
            apiService = RetrofitClient.getService();
        }
    }

    /**
     * 文件读写
     */
    private void writeResponseToFile(Response<ResponseBody> response, File file, DownloadCallback callback) {
        InputStream is = null;
        OutputStream os = null;
        // Each 2048-byte chunk written triggers one onProgress call.
        byte[] buff = new byte[2048];
        int len;
        long current = 0;
        int progress = 0;
        // onStart fires before the body check, so a missing body produces onStart followed by
        // onFailure.
        callback.onStart();
        //获取下载输入流
        if (response.body() != null) {
            is = response.body().byteStream();

        } else {
            callback.onFailure("资源错误！");
            return;
        }
        //获取需要下载的文件的总长度
        long contentLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            while ((len = is.read(buff)) != -1) {
                //写文件
                os.write(buff, 0, len);
                current += len;
                //当前进度 (an unknown length, -1, reports 0 until the end)
                progress = contentLength > 0 ? (int) (current * 100 / contentLength) : 0;
                callback.onProgress(progress);
                // Integer division rounds down, so 100 appears only once every declared byte is
                // written; 9999 of 10000 still gives 99.
                if (progress == 100) {
                    callback.onFinish(filePath);
                }

            }
            os.flush();
            // Without a declared length the download is finished once the stream ends.
            if (contentLength <= 0) {
                callback.onFinish(filePath);
            }
        } catch (FileNotFoundException e) {
            // FileOutputStream throws this when the file cannot be opened; it must be caught
            // before its superclass IOException.
            callback.onFailure("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            callback.onFailure("IO错误！");
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input be closed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 判断文件路径是否位于下载目录内
     */
    private static boolean isInsideDownloadDir(String path) {
        try {
            // The appended separator stops a sibling such as DownloadFile2 from matching the
            // prefix, and canonical paths resolve ".." segments, so a key like "../x" fails.
            String base = new File(downloadDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the directory.
            return false;
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url, DownloadCallback callback) {
        // If the directory cannot be created, this call sets no path.
        if (FileUtils.createOrExistsDir(downloadDir)) {
            try {
                // The file name comes from the "key" query parameter. Without one (or on a
                // non-hierarchical URI, where Uri.getQueryParameter throws) the catch falls back to
                // the last path segment.
                String key = Uri.parse(url).getQueryParameter("key");
                // The throw sends a missing key to the same fallback as a parse failure.
                if (key == null) throw new IllegalArgumentException("no key in " + url);
                filePath = downloadDir + key;
            } catch (Exception e) {
                int lastSlash = url.lastIndexOf('/');
                if (lastSlash != -1) {
                    String fileName = url.substring(lastSlash);
                    filePath = downloadDir + fileName;
                }
            }
        }

        //如果文件已存在，删除
        if (TextUtils.isEmpty(filePath)) return;
        if (!isInsideDownloadDir(filePath)) {
            callback.onFailure("文件名错误！");
            return;
        }
        file = new File(filePath);

        FileUtils.delete(file);
        // The file is still present only if the delete did not remove it; the old file is then
        // reported as finished and nothing is downloaded.
        if (FileUtils.isFileExists(file)){
            callback.onFinish(filePath);
            return;
        }
        //创建文件
        if (FileUtils.createOrExistsFile(file)) {
            if (apiService == null) return;
            call = apiService.downloadFile(url);
            //异步请求
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The Throwable is dropped; the callback gets only a fixed message.
                    callback.onFailure("网络错误！");
                }

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // The stream copy blocks, so it runs on its own thread instead of the Retrofit
                    // callback thread, which on Android is the main thread.
                    thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // For a non-2xx response Retrofit's body() is null, so this path ends
                            // in the "资源错误！" failure.
                            writeResponseToFile(response, file, callback);
                        }
                    };
                    thread.start();
                }
            });
        } else {
            callback.onFailure("文件创建失败！");
        }
    }
}

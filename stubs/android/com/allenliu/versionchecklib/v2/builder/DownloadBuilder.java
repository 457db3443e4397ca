/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x), not served by any registry: see
 * AllenVersionChecker. One update mission: the settings, the version dialog, the download and the
 * hand-off to the package installer.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.ui.VersionDialogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    /** Told of the download's progress (0..100), its end and its failure, on the main thread. */
    public interface DownloadListener {
        void onProgress(int percent);

        void onDownloaded(File apk);

        void onFailed(Exception e);
    }

    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 0x7e55;

    private final UIData uiData;
    private String downloadAPKPath;
    private String apkName;
    private boolean silentDownload;
    private boolean directDownload;
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private DownloadListener downloadListener;
    private Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setApkName(String name) {
        this.apkName = name;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silent) {
        this.silentDownload = silent;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean direct) {
        this.directDownload = direct;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        this.showDownloadFailDialog = show;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    /** Starts the mission: the version dialog, or at once the download when direct or silent. */
    public void executeMission(Context context) {
        appContext = context.getApplicationContext();
        AllenVersionChecker.getInstance().setMission(this);
        if (directDownload || silentDownload) {
            download();
        } else {
            openDialog(context, VersionDialogActivity.MODE_VERSION);
        }
    }

    public UIData getUiData() {
        return uiData;
    }

    public CustomVersionDialogListener getCustomVersionDialogListener() {
        return customVersionDialogListener;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }

    public boolean isShowDownloadingDialog() {
        return showDownloadingDialog && !silentDownload;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Where the APK goes: download path + APK name (the external cache dir when no path is set). */
    public File getApkFile() {
        String dir = downloadAPKPath != null ? downloadAPKPath
                : appContext.getExternalCacheDir().getAbsolutePath() + File.separator;
        return new File(dir + (apkName != null ? apkName : "update.apk"));
    }

    /** Downloads the APK on a worker thread (reusing a downloaded one unless forced), then installs it. */
    public void download() {
        File apk = getApkFile();
        if (!forceRedownload && apk.isFile() && apk.length() > 0) {
            install(apk);
            return;
        }
        notifyProgress(0);
        new Thread(() -> {
            try {
                fetch(uiData.getDownloadUrl(), apk);
                main.post(() -> {
                    notifyDone("下载完成");
                    if (downloadListener != null) {
                        downloadListener.onDownloaded(apk);
                    }
                    install(apk);
                });
            } catch (Exception e) {
                main.post(() -> {
                    notifyDone("下载失败");
                    if (downloadListener != null) {
                        downloadListener.onFailed(e);
                    }
                    if (showDownloadFailDialog && !silentDownload) {
                        openDialog(appContext, VersionDialogActivity.MODE_FAILED);
                    }
                });
            }
        }, "versionchecklib-download").start();
    }

    private void fetch(String url, File apk) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            File parent = apk.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            File part = new File(apk.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> notifyProgress(percent));
                    }
                }
            }
            if (apk.exists() && !apk.delete()) {
                throw new IOException("cannot replace " + apk);
            }
            if (!part.renameTo(apk)) {
                throw new IOException("cannot write " + apk);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Hands the APK to the package installer. */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }

    private void openDialog(Context context, String mode) {
        Intent intent = new Intent(context, VersionDialogActivity.class)
                .putExtra(VersionDialogActivity.EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void notifyProgress(int percent) {
        if (downloadListener != null) {
            downloadListener.onProgress(percent);
        }
        if (showNotification && !silentDownload) {
            notification(builder().setContentText("正在下载 " + percent + "%")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setProgress(100, percent, false).setOngoing(true));
        }
    }

    private void notifyDone(String text) {
        if (showNotification && !silentDownload) {
            notification(builder().setContentText(text).setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setAutoCancel(true));
        }
    }

    private Notification.Builder builder() {
        NotificationManager manager = manager();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(appContext, CHANNEL);
        } else {
            builder = new Notification.Builder(appContext);
        }
        return builder.setContentTitle(uiData.getTitle() == null ? "版本更新" : uiData.getTitle());
    }

    private void notification(Notification.Builder builder) {
        manager().notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

/*
 * Drives the app's self-update. showDownloadDialog asks for storage permissions, then sets up
 * AllenVersionChecker to download the APK into the activity's external cache directory under
 * apkName, with a MessageDialog as the prompt. handleDownloadStatus and installApk read the
 * DownloadManager entry named by the static downloadId and pass the finished file to the package
 * installer. apkName links the two halves: the download writes that file name and installApk opens
 * the same name in the external cache directory, so both sides have to change together.
 */
package com.welvozo.car98.helper;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import cn.net.prilanor.base.util.LogUtil;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.File;
import java.util.Random;

public class UpdateManager {

    private static String apkName = "shopping";

    private static DownloadManager downloadManager;

    /**
     * Identifies the download whose row handleDownloadStatus looks up.
     */
    private static long downloadId;

    private UpdateManager(Context context) {
        context.getApplicationContext();
    }

    private static UpdateManager instance;

    //广播接收者，用来接收下载的消息
    static {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleDownloadStatus(context);
            }
        };
    }

    /**
     * Reads the single row for downloadId. Pending, paused and running states do nothing, success
     * starts installation and failure shows a short toast. If no row is found nothing happens, and
     * the cursor is closed either way.
     */
    private static void handleDownloadStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    installApk(context);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        cursor.close();
    }

    private static void installApk(Context context) {
        File file = new File(context.getExternalCacheDir(), apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //兼容android7.0处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri packageUri = FileProvider.getUriForFile(context, "com.welvozo.car98.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(packageUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, ignoring
     * later contexts.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    /**
     * Builds a string of the given length, drawing each character on its own from 26 lowercase
     * letters and 10 digits; a length of 0 or less returns an empty string.
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(random.nextInt(str.length()));
            sb.append(ch);
        }
        return sb.toString();
    }


    /**
     * 更新app功能
     */
    public void showDownloadDialog(Activity activity, String url, String title, String subTitle, boolean isForceUpdate) {
        //使用dfqin/grantor申请多个权限
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
            }

            // Denying the permissions closes the screen only for a forced update.
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                if (isForceUpdate) {
                    activity.finish();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogUtil.e("apk下载路径：" + activity.getExternalCacheDir().getAbsolutePath());

        // The download is set up and started right after the permission request is issued, not
        // from permissionGranted.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(url)
                                .setTitle("更新提示")
                                .setContent(subTitle)
                )
                .setDownloadAPKPath(activity.getExternalCacheDir().getAbsolutePath() + File.separator)
                .setApkName(apkName)//文件名称
                .setSilentDownload(false)//静默下载
                .setDirectDownload(false)//是否直接下载
                .setShowNotification(true)//是否显示通知
                .setShowDownloadingDialog(false) //是否显示下载中对话框
                .setShowDownloadFailDialog(true)//是否自动弹出下载失败提示框
                .setForceRedownload(true);//是否强制重新下载


        if (isForceUpdate) {
            // For a forced update, the force-update callback closes the activity.
            builder.setForceUpdateListener(() -> {
                activity.finish();
            });
        }

        //自定义更新样式对话框更新ui
        builder.setCustomVersionDialogListener((context, versionBundle) -> {
            return new MessageDialog(context, title, subTitle, isForceUpdate);
        });
        //立刻执行更新任务
        builder.executeMission(activity);
    }
}

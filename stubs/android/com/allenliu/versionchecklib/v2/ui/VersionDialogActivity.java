/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x), not served by any registry: see
 * AllenVersionChecker. The see-through page that hosts the mission's dialogs: the version dialog
 * (the app's custom one, else a plain one), the download progress when asked for, and the
 * download-failed dialog with a retry.
 */
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.io.File;

public class VersionDialogActivity extends Activity {

    public static final String EXTRA_MODE = "com.allenliu.versionchecklib.MODE";
    public static final String MODE_VERSION = "version";
    public static final String MODE_FAILED = "failed";

    private DownloadBuilder mission;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mission = AllenVersionChecker.getInstance().getMission();
        if (mission == null) {
            finish();
            return;
        }
        if (MODE_FAILED.equals(getIntent().getStringExtra(EXTRA_MODE))) {
            showFailed();
        } else {
            showVersion();
        }
    }

    private void showVersion() {
        UIData data = mission.getUiData();
        if (mission.getCustomVersionDialogListener() != null) {
            dialog = mission.getCustomVersionDialogListener().getCustomVersionDialog(this, data);
            View commit = dialog.findViewById(id("versionchecklib_version_dialog_commit"));
            if (commit != null) {
                // Only the commit button is wired here; the library also hooks a custom dialog's
                // button with id versionchecklib_version_dialog_cancel, which this stub leaves
                // unhandled.
                commit.setOnClickListener(v -> {
                    dialog.dismiss();
                    startDownload();
                });
            }
        } else {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setPositiveButton("立即升级", (d, which) -> startDownload())
                    .setNegativeButton("取消", (d, which) -> leave())
                    .create();
        }
        dialog.setOnCancelListener(d -> leave());
        dialog.show();
    }

    private void showFailed() {
        dialog = new AlertDialog.Builder(this)
                .setTitle("下载失败")
                .setMessage("下载失败，是否重试？")
                .setPositiveButton("重试", (d, which) -> startDownload())
                .setNegativeButton("取消", (d, which) -> leave())
                .create();
        dialog.setOnCancelListener(d -> leave());
        dialog.show();
    }

    private void startDownload() {
        if (!mission.isShowDownloadingDialog()) {
            mission.setDownloadListener(null);
            mission.download();
            finish();
            return;
        }
        AlertDialog progress = new AlertDialog.Builder(this).setTitle("正在下载").setMessage("0%")
                .setCancelable(false).create();
        dialog = progress;
        progress.show();
        mission.setDownloadListener(new DownloadBuilder.DownloadListener() {
            @Override
            public void onProgress(int percent) {
                progress.setMessage(percent + "%");
            }

            @Override
            public void onDownloaded(File apk) {
                progress.dismiss();
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                progress.dismiss();
                finish();
            }
        });
        mission.download();
    }

    /** The user leaves without updating: a forced update is told so. */
    private void leave() {
        if (mission.getForceUpdateListener() != null) {
            mission.getForceUpdateListener().onShouldForceUpdate();
        }
        finish();
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

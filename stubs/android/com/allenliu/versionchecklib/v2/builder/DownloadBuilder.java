/* STAND-IN for CheckVersionLib's DownloadBuilder (see AllenVersionChecker). */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private final UIData versionBundle;
    private String downloadAPKPath;
    private String apkName;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silent) {
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean direct) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    /** Shows the custom version dialog, its commit view downloading the APK. */
    public void executeMission(Context context) {
        if (customVersionDialogListener == null) {
            return;
        }
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        View commit = find(dialog, context, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                new Thread(this::download, "version-download").start();
            });
        }
        View cancel = find(dialog, context, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            });
        }
        dialog.show();
    }

    /** The APK file the download writes. */
    public File getApkFile() {
        return new File(downloadAPKPath, apkName);
    }

    private static View find(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(versionBundle.getDownloadUrl()).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(getApkFile())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            getApkFile().delete();
        }
    }
}

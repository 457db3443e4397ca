/*
 * STAND-IN for AllenVersionChecker (CheckVersionLib 2.x, com.allenliu.versionchecklib.v2), which no
 * registry serves. It covers the members UpdateManager calls: downloadOnly(UIData) gives a
 * DownloadBuilder whose executeMission shows the app's custom version dialog; the dialog's view with
 * the id versionchecklib_version_dialog_commit downloads the APK from the UIData's URL into the
 * builder's path and name, and the one with the id versionchecklib_version_dialog_cancel closes the
 * dialog (calling the force-update listener when one is set). Notification, install and the
 * library's own dialogs are not rebuilt.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static AllenVersionChecker instance;

    public static AllenVersionChecker getInstance() {
        if (instance == null) {
            instance = new AllenVersionChecker();
        }
        return instance;
    }

    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}

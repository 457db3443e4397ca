/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x, com.allenliu.versionchecklib.v2), which no
 * registry serves: the members the app calls, doing their work. downloadOnly(UIData) gives a
 * DownloadBuilder; its executeMission(context) shows the version dialog (the app's custom one, else
 * a plain one) in VersionDialogActivity; the download button fetches the APK over HTTP into
 * download path + APK name, with a progress notification, and hands it to the package installer
 * through the app's FileProvider (authority <package>.fileprovider). A failed download offers a
 * retry; leaving a forced update without installing calls the ForceUpdateListener.
 *
 * Manifest: <activity android:name="com.allenliu.versionchecklib.v2.ui.VersionDialogActivity"
 *           android:theme="@android:style/Theme.Translucent.NoTitleBar" />
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private DownloadBuilder mission;

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }

    /** The mission that executeMission started last (read by VersionDialogActivity), or null. */
    public DownloadBuilder getMission() {
        return mission;
    }

    public void setMission(DownloadBuilder mission) {
        this.mission = mission;
    }
}

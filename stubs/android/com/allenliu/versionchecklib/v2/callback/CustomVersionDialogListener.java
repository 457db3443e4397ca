/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x), not served by any registry: see
 * AllenVersionChecker. Builds the app's own version dialog. Its download button carries the id
 * versionchecklib_version_dialog_commit.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}

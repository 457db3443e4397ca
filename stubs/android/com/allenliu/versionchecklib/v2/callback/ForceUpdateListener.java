/* STAND-IN for CheckVersionLib's ForceUpdateListener (see AllenVersionChecker). */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}

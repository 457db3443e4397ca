/*
 * Stand-in for AllenVersionChecker (CheckVersionLib 2.x), not served by any registry: see
 * AllenVersionChecker. Called when the user leaves a forced update without installing it.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}

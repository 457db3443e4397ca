/*
 * Lets a caller subclass and override just onTabSelected, for example; the remaining TabLayout
 * callbacks then land in these empty bodies.
 */
package com.welvozo.car98.common.custom;

import com.google.android.material.tabs.TabLayout;

/** A TabLayout.OnTabSelectedListener whose methods do nothing; callers override the ones they need. */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

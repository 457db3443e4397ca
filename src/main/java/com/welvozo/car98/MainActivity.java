/*
 * Gates the main screen on login, then builds the bottom tab bar in code. Each RadioButton added
 * to rg_tab is paired with the fragment at the same position in fragments. A checked change turns
 * the checked id into a child index and that index into a fragment, so rg_tab must start with no
 * children of its own and tabs must be added in fragment order. Tabs that are not selected are
 * hidden, not removed, so their state survives tab switches.
 */
package com.welvozo.car98;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;
import com.welvozo.car98.ui.home.HomeFragment;
import com.welvozo.car98.ui.mall.MallFragment;
import com.welvozo.car98.ui.message.MessageFragment;
import com.welvozo.car98.ui.mine.MineFragment;
import com.welvozo.car98.ui.vip.VipFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home of a logged-in user: the bottom tab bar, one fragment a tab, each shown or hidden on its
 * tab. A user who is not logged in is sent to the login screen.
 */
public class MainActivity extends AppCompatActivity {

    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup tabBar;
    private Fragment current;
    private int messageTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserPrefs.isLogin()) {
            startActivity(new Intent(this, MobileLoginActivity.class));
            finish();
            // Returning here stops the rest of onCreate from building a layout for an activity
            // that is already finishing.
            return;
        }
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.rg_tab);
        // Set before the tabs are added, so the first check() below already shows a fragment.
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(group.findViewById(checkedId))));
        addTab("首页", new HomeFragment());
        addTab("商城", new MallFragment());
        addTab("VIP", new VipFragment());
        messageTab = addTab("消息", new MessageFragment());
        addTab("我的", new MineFragment());
        tabBar.check(tabBar.getChildAt(0).getId());
    }

    private int addTab(String title, Fragment fragment) {
        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
        // Every tab is inflated from the same layout and so carries the same id; a fresh id lets
        // RadioGroup tell the tabs apart.
        tab.setId(View.generateViewId());
        tab.setText(title);
        tabBar.addView(tab);
        fragments.add(fragment);
        // Returns the view id, not the position, because check() takes an id.
        return tab.getId();
    }

    private void showTab(int index) {
        Fragment fragment = fragments.get(index);
        // RadioGroup.check() reports the same tab twice; the second must not add it again.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }

    /** Selects the Message tab. */
    public void switchMessageFragment() {
        tabBar.check(messageTab);
    }
}

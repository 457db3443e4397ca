/*
 * Hosts three coupon lists in a ViewPager with a tab strip, each page a CouponsFragment created
 * for one status: "not_used", "used" and "overdue". Tab labels come from tabTitles through
 * getPageTitle, so the titles array and the fragment list must keep the same length and order.
 */
package com.welvozo.car98.ui.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.mine.presenter.CouponsActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *优惠券
 */
public class CouponsActivity extends BaseActivity<CouponsActivity, CouponsActivityPresenter> {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab)
    TabLayout tab;

    /**
     * Index matches the fragment order below; a missing entry would make getPageTitle throw for
     * that page.
     */
    String[] tabTitles = new String[]{
            "可用",
            "已使用",
            "过期"
    };

    @NonNull
    @Override
    public CouponsActivityPresenter createPresenter() {
        return new CouponsActivityPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @NotNull
    @Override
    protected String initView() {
        // The list is built once per initView and the pager adapter returns these same instances
        // rather than creating new ones per position.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(CouponsFragment.newInstance("not_used"));
        fragments.add(CouponsFragment.newInstance("used"));
        fragments.add(CouponsFragment.newInstance("overdue"));

        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // setupWithViewPager creates one tab per page from getPageTitle and keeps tab selection
        // and swiping in step.
        tab.setupWithViewPager(view_pager);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }
}

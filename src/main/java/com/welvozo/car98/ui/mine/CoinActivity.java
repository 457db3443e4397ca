/*
 * Shows the user's coin balance and a paged list of coin records split across two tabs. onResume
 * resets to the first page and asks the presenter for both records and balance, so the screen
 * refreshes each time it comes back, such as after the withdraw screen opened from tv_withdraw.
 * The tab listener and the load-more callback share the type and page fields: a tab switch sets
 * type and page 1, load-more increments page, and qryRecordSuccess reads page to choose between
 * replacing and appending rows.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.CoinRecordResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.common.custom.TabSelectedListener;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.ui.mine.presenter.CoinPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 金币
 */
public class CoinActivity extends BaseActivity<CoinActivity, CoinPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Page of the request in flight; load-more increments it before querying, while tab selection
     * and onResume reset it to 1.
     */
    private int page = 1;
    private BaseQuickAdapter adapter;
    /**
     * Record filter passed to qryRecord: empty for the first tab, "5" for the second.
     */
    private String type = "";

    private void initAdapter() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_item_decoration));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BaseQuickAdapter<CoinRecordResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_coin, null) {
            @Override
            protected void convert(BaseViewHolder holder, CoinRecordResp.DataBean.ListBean item) {
                TextView change = holder.getView(R.id.tv_change);
                holder.setText(R.id.tv_title, item.getType_desc())
                      .setText(R.id.tv_time, item.getCreate_time_f() + "  " + item.get_type());
                // The sign decides styling: a change such as "-300" keeps its minus sign and is
                // colored red, while "300" is prefixed with "+" and colored green; both are
                // formatted by MoneyUtils.changeF2Y.
                if (item.getChange().startsWith("-")) {
                    change.setTextColor(Color.parseColor("#fffc7d7d"));
                    change.setText(MoneyUtils.changeF2Y(CoinActivity.this,item.getChange()));
                } else {
                    change.setText("+" + MoneyUtils.changeF2Y(CoinActivity.this,item.getChange()));
                    change.setTextColor(ContextCompat.getColor(CoinActivity.this, R.color.color_green));
                }
            }
        };
        recyclerView.setAdapter(adapter);

        View empty_view = LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
        adapter.setEmptyView(empty_view);

        adapter.setOnLoadMoreListener(() -> {
            page++;
            getPresenter().qryRecord(type, page);
        }, recyclerView);
    }

    private void initTabs() {
        tab.addTab(tab.newTab().setText("历史账单"));
        tab.addTab(tab.newTab().setText("我的邀请"));
        // The listener is attached after both tabs exist, so the first tab's automatic selection
        // on addTab fires no query; the first load comes from onResume.
        tab.addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    type = "";
                    page = 1;
                    getPresenter().qryRecord(type, page);
                } else {
                    type = "5";
                    page = 1;
                    getPresenter().qryRecord(type, page);
                }
            }
        });
    }

    @NonNull
    @Override
    public CoinPresenter createPresenter() {
        return new CoinPresenter();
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
        initTabs();
        initAdapter();
        return null;
    }

    @OnClick(R.id.tv_withdraw)
    public void onClick() {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Requests page 1 with the current type, so the tab that is showing keeps its filter after
        // returning to the screen.
        getPresenter().qryRecord(type, 1);
        getPresenter().qryMine();
    }

    /**
     * On page 1, a short page of 1 to 19 rows ends loading and any result replaces the list; on
     * later pages exactly 20 rows are appended with more allowed, 1 to 19 are appended and loading
     * ends, and 0 or more than 20 append nothing.
     */
    public void qryRecordSuccess(List<CoinRecordResp.DataBean.ListBean> data) {
        if (page == 1) {
            if (data.size() >= 1 && data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setNewData(data);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (data.size() >= 1 && data.size() < 20) {
                adapter.addData(data);
                adapter.loadMoreEnd();
            } else if (data.size() == 20) {
                adapter.addData(data);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        tvBalance.setText(data.getGold_f());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }
}

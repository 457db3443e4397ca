/*
 * Shows the user's points balance and a paged history of point changes, plus a button that opens
 * the coupon exchange screen. Every onResume resets to page 1 and requests both the first record
 * page and the balance, so both are reloaded when the user returns from an exchange. Reaching the
 * end of the list increments pageNum and requests the next page. qryRecordSuccess uses pageNum to
 * decide whether to replace or append rows, and treats 20 rows as a full page.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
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
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.CoinRecordResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.ui.mine.presenter.IntegralPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntegralActivity extends BaseActivity<IntegralActivity, IntegralPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Page most recently requested; starts at 1 and is set back to 1 on every resume.
     */
    private int pageNum = 1;
    private BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @NotNull
    @Override
    protected String initView() {

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.h_divider_item_2));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<CoinRecordResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_integral, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoinRecordResp.DataBean.ListBean item) {
                TextView tv_value = helper.getView(R.id.tv_price);
                helper.setText(R.id.tv_name, item.getType_desc())
                        .setText(R.id.tv_time, item.getCreate_time_f() + "  " + item.get_type());
                // Changes arrive as strings: one starting with "-" is shown unchanged in the minus
                // colour, and any other gets a "+" prefix, so "15" shows as "+15".
                if (item.getChange().startsWith("-")) {
                    tv_value.setTextColor(ContextCompat.getColor(IntegralActivity.this, R.color.f_c_minus));
                    tv_value.setText(item.getChange());
                } else {
                    tv_value.setTextColor(ContextCompat.getColor(IntegralActivity.this, R.color.f_c_1));
                    tv_value.setText("+"+item.getChange());
                }
            }
        });

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

        // pageNum is advanced before the request, so when qryRecordSuccess runs it sees the page
        // that the response belongs to.
        adapter.setOnLoadMoreListener(() -> {
            pageNum++;
            getPresenter().qryRecord(pageNum);
        }, recyclerView);

        return null;
    }

    @OnClick({R.id.tv_exchange})
    public void onClick() {
        startActivity(new Intent(this, ExchangeCouponsActivity.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().qryRecord(pageNum = 1);
        getPresenter().qryMine();
    }

    @Override
    @NonNull
    public IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    public void qryRecordSuccess(List<CoinRecordResp.DataBean.ListBean> resp) {

        // First page: 1 to 19 rows ends load-more, while 0 rows or 20 or more marks it complete.
        // The rows replace the old data, and then load-more is disabled if they do not fill the
        // screen.
        if (pageNum == 1) {
            //第一页数据
            if (resp.size() >= 1 && resp.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setNewData(resp);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Later pages: for example, 12 rows are appended and loading ends, exactly 20 are
            // appended and loading stays open, and 0 or more than 20 rows append nothing and end
            // loading.
            if (resp.size() >= 1 && resp.size() < 20) {
                adapter.addData(resp);
                adapter.loadMoreEnd();
            } else if (resp.size() == 20) {
                adapter.addData(resp);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The balance is set straight from the score string, without formatting.
     */
    public void qryMineSuccess(MineResp.DataBean resp) {
        tvBalance.setText(resp.getScore());
    }
}

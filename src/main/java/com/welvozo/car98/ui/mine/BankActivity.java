/*
 * Lists the user's bank cards in a RecyclerView backed by a BaseQuickAdapter, and opens
 * AddBankActivity from tv_add. The list is fetched again on every onResume through the presenter's
 * qryBankInfo. The answer arrives in qryBankInfoSuccess, which replaces the adapter's rows. Until
 * rows exist, the adapter shows the inflated empty view.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.BankResp;
import com.welvozo.car98.ui.mine.presenter.BankPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的银行卡: the user's bank cards, and the way to add one.
 */
public class BankActivity extends BaseActivity<BankActivity, BankPresenter> {

    /**
     * Built in initView; it must exist before onResume's query can answer into it.
     */
    private BaseQuickAdapter<BankResp.DataBean.ListBean, BaseViewHolder> adapter;

    @NonNull
    @Override
    public BankPresenter createPresenter() {
        return new BankPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @NotNull
    @Override
    protected String initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive only through qryBankInfoSuccess.
        adapter = new BaseQuickAdapter<BankResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_bank, null) {
            @Override
            protected void convert(BaseViewHolder holder, BankResp.DataBean.ListBean item) {
                String num = item.getBank_card_num();
                holder.setText(R.id.tv_bank_name, item.getBank_name())
                        .setText(R.id.tv_bank_type, item.getBank_type())
                        .setText(R.id.tv_user_name, item.getBank_user_name())
                        .setText(R.id.tv_card_num, "**** **** **** " + (num.length() > 4 ? num.substring(num.length() - 4) : num));
            }
        };
        recyclerView.setAdapter(adapter);
        // Inflated with no parent. The adapter shows it whenever its data is empty, including
        // before the first answer.
        View empty_view = LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
        adapter.setEmptyView(empty_view);
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(v -> startActivity(new Intent(this, AddBankActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from AddBankActivity the new card lists too.
        getPresenter().qryBankInfo();
    }

    public void qryBankInfoSuccess(List<BankResp.DataBean.ListBean> list) {
        // Replaces all rows, so a card removed on the server disappears on the next resume.
        adapter.setNewData(list);
    }
}

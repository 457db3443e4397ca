/*
 * Presents a searchable list of banks and hands the tapped bank's name back to the screen that
 * opened it. Rows reach the list through qryBankListSuccess, which either replaces or extends the
 * adapter's data according to the page counter and treats 20 rows as a full page when deciding
 * whether more pages may exist. A row click ends the activity with result code 111 and the name
 * under the "data" extra.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.BankListResp;
import com.welvozo.car98.common.custom.SimpleTextWatcher;
import com.welvozo.car98.ui.mine.presenter.BankListPresenter;

import java.util.List;

/**
 * 开户银行列表
 */
public class BankListActivity extends BaseActivity<BankListActivity, BankListPresenter> {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Page number of the data being delivered; 1 makes qryBankListSuccess replace the list, any
     * larger value makes it append.
     */
    private int page = 1;
    private BaseQuickAdapter<BankListResp.DataBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String initView() {
        adapter = new BaseQuickAdapter<BankListResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_bank_list, null) {
            @Override
            protected void convert(BaseViewHolder holder, BankListResp.DataBean.ListBean item) {
                holder.setText(R.id.tv_title, item.getBank_name());
            }
        };
        recyclerView.setAdapter(adapter);

        View empty_view = LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
        adapter.setEmptyView(empty_view);

        adapter.setOnLoadMoreListener(() -> {
        }, recyclerView);

        // The lambda's adapter parameter shadows the field and exposes its data untyped, hence the
        // cast. Callers must match result code 111 and read the string extra "data".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BankListResp.DataBean.ListBean item = (BankListResp.DataBean.ListBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("data", item.getBank_name());
            setResult(111, intent);
            finish();
        });
        return null;
    }

    /**
     * With page 1, 7 rows end loading and replace the list, while 0 or 20 rows mark loading
     * complete before replacing. With a later page, 7 rows are appended and loading ends, exactly
     * 20 are appended and more may follow, and any other count appends nothing.
     */
    public void qryBankListSuccess(List<BankListResp.DataBean.ListBean> data) {
        if (page == 1) {
            if (data.size() >= 1 && data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setNewData(data);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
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

    @NonNull
    @Override
    public BankListPresenter createPresenter() {
        return new BankListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

}

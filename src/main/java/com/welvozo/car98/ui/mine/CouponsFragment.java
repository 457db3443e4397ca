/*
 * Lists the user's coupons of one status with pull-to-refresh and load-more paging. The status
 * arrives in the arguments set by newInstance and is read in initView; initData, the refresh
 * listener and load-more all pass it with the page field to qryCoupons. qryCouponsSuccess then
 * replaces or appends rows depending on whether page is 1, and stops the refresh spinner for first
 * pages.
 */
package com.welvozo.car98.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyCouponResp;
import com.welvozo.car98.ui.mine.presenter.CouponsFragmentPresenter;

import java.util.List;

/**
 *优惠券
 */
public class CouponsFragment extends BaseFragment<CouponsFragment, CouponsFragmentPresenter> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int page = 1;
    private BaseQuickAdapter adapter;
    private String status;

    /**
     * Create instances only through this factory: initView reads the "status" argument and would
     * get no Bundle otherwise.
     */
    public static Fragment newInstance(String status) {
        Fragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        page = 1;
        getPresenter().qryCoupons(status,page);
    }

    @Override
    protected void initListener() {
        // Refreshing resets to page 1 so the result replaces the list instead of extending it.
        refresh.setOnRefreshListener(() -> {
            page = 1;
            getPresenter().qryCoupons(status,page);
        });
    }

    @Override
    protected void initView() {
        status = getArguments().getString("status");

        adapter = new BaseQuickAdapter<MyCouponResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_coupons, null) {
            @Override
            protected void convert(BaseViewHolder holder, MyCouponResp.DataBean.ListBean item) {
                View convertView = holder.getConvertView();
                View view = holder.getView(R.id.view);
                // The discount is shown with the 折 suffix, and the validity period joins start and
                // end dates with a double dash.
                holder.setText(R.id.tv_title,item.getName())
                        .setText(R.id.tv_discount,item.getDiscount_f()+"折")
                        .setText(R.id.tv_time,item.getStart_time_f() + "——" + item.getEnd_time_f())
                        .setText(R.id.tv_desc,"仅限此账号使用");


                // Rows for "used" and "overdue" coupons are drawn in the selected state and only
                // "used" rows show the extra view; the status must be non-null.
                convertView.setSelected(!item.getStatus().equals("not_used"));
                view.setVisibility(item.getStatus().equals("used")?View.VISIBLE:View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);

        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_view, null);
        adapter.setEmptyView(empty_view);

        // Page is bumped before the request so qryCouponsSuccess sees a value above 1 and appends.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getPresenter().qryCoupons(status,page);
        }, recyclerView);
    }

    public void qryCouponsSuccess(List<MyCouponResp.DataBean.ListBean> data) {
        if (page == 1) {
            // Only first-page results stop the spinner, since a pull-to-refresh always requests
            // page 1.
            refresh.setRefreshing(false);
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

    @Override
    public CouponsFragmentPresenter createPresenter() {
        return new CouponsFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons;
    }
}

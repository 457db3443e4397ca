/*
 * Shows the user's orders in a two-tab paged list. The first tab queries status "not_finish" and
 * the second queries status "5", and the presenter calls back qryMyOrderListSuccess with each
 * page. The page and status fields are shared by the tab listener, onResume, the load-more
 * callback and the success handler, which uses page to decide whether to replace or append rows.
 * Every reload path sets page to 1 before requesting, while load-more increments it first. Tapping
 * a row opens the order detail screen, and a row's navigation button opens a repair plant dialog.
 */
package com.welvozo.car98.ui.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyOrderListResp;
import com.welvozo.car98.common.dialog.RepairPlantDialog;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.mine.presenter.MyOrderPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyOrderActivity extends BaseActivity<MyOrderActivity, MyOrderPresenter> {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    /**
     * The page currently requested; 1 means the next result replaces the whole list.
     */
    private int page = 1;
    /**
     * The status filter sent to the presenter; only tab selection changes it.
     */
    private String status = "not_finish";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @NotNull
    @Override
    protected String initView() {
        tab.addTab(tab.newTab().setText("未完成"));
        tab.addTab(tab.newTab().setText("已完成"));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<MyOrderListResp.DataBean.ListBean, BaseViewHolder>(R.layout.list_item_order, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderListResp.DataBean.ListBean item) {
                // Registers only tv_nav for the item-child click listener below; the row's other
                // buttons are not registered here.
                helper.addOnClickListener(R.id.tv_nav);

                String textStatus = "";
                // The status string must be numeric, or parseInt throws while the row is being
                // bound.
                int status = Integer.parseInt(item.getStatus());
                switch (status) {
                    // Rows are recycled, so each listed case sets all three buttons; only status 1
                    // shows pay, only 3 shows deliver and only 6 shows nav.
                    case -1:
                        textStatus = "订单失效";
                        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.GONE);
                        helper.getView(R.id.tv_nav).setVisibility(View.GONE);
                        break;
                    case 1:
                        textStatus = "未付款";
                        helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.GONE);
                        helper.getView(R.id.tv_nav).setVisibility(View.GONE);
                        break;
                    case 2:
                        textStatus = "未发货";
                        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.GONE);
                        helper.getView(R.id.tv_nav).setVisibility(View.GONE);
                        break;
                    case 3:
                        textStatus = "已发货";
                        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_nav).setVisibility(View.GONE);
                        break;
                    case 5:
                        textStatus = "已完成";
                        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.GONE);
                        helper.getView(R.id.tv_nav).setVisibility(View.GONE);
                        break;
                    case 6:
                        textStatus = "待自提";
                        helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                        helper.getView(R.id.tv_deliver).setVisibility(View.GONE);
                        helper.getView(R.id.tv_nav).setVisibility(View.VISIBLE);
                        break;
                }

                ImageLoader.loadImage(MyOrderActivity.this, item.getGoods_logo(), helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getGoods_name())
                        .setText(R.id.tv_price, "¥" + item.getFee_actual_f())
                        .setText(R.id.tv_status, textStatus);
            }
        });
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(empty);

        // Pre-increments page so the request asks for the next page; with page 1 loaded, this
        // requests page 2.
        adapter.setOnLoadMoreListener(() -> getPresenter().qryMyOrderList(status, ++page), recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderListResp.DataBean.ListBean item = (MyOrderListResp.DataBean.ListBean) adapter.getData().get(position);
            // Passes the row's own status and order number, read from the adapter data at the
            // clicked position.
            MyOrderDetailActivity.start(this, item.getStatus(), item.getOrder_num());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderListResp.DataBean.ListBean item = (MyOrderListResp.DataBean.ListBean) adapter.getData().get(position);
            if (view.getId() == R.id.tv_nav) {
                // Only tv_nav clicks act; the dialog receives the order's code and repair plant
                // address.
                RepairPlantDialog dialog = new RepairPlantDialog(this, item.getCode(), item.getRepair_plant_address());
                dialog.show();
            }
        });

        return null;
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void initListener() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to not_finish, and any other tab maps to status 5, the same code
                // the rows handle as case 5.
                if (tab.getPosition() == 0) {
                    status = "not_finish";
                } else {
                    status = "5";
                }
                // Switching tabs restarts paging: page is set to 1 inside the call, so the result
                // replaces the list.
                getPresenter().qryMyOrderList(status, page = 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume, which also provides the first load because
        // initData is empty.
        getPresenter().qryMyOrderList(status, page = 1);
    }

    /**
     * The page size is taken as 20. On page 1, a result of 1 to 19 rows ends loading, while 0 or
     * 20 or more marks loading complete; then the list is replaced and load-more is turned off if
     * the rows don't fill the screen. On later pages, 7 rows (say) are appended and loading ends,
     * and exactly 20 are appended with more allowed. Otherwise, for example on an empty page,
     * loading just ends.
     */
    public void qryMyOrderListSuccess(List<MyOrderListResp.DataBean.ListBean> list) {
        if (page == 1) {
            if (list.size() >= 1 && list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setNewData(list);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (list.size() >= 1 && list.size() < 20) {
                adapter.addData(list);
                adapter.loadMoreEnd();
            } else if (list.size() == 20) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}

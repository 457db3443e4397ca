/*
 * Builds the mall home: a header with a category grid above a paged product list filtered by a
 * search keyword. initView creates the product adapter and adds the layout_mall_header header,
 * whose category list initCategoryView wires. initData and pull-to-refresh request the categories
 * and page 1 of products. Each edit in the search box stores the trimmed keyword and reloads page
 * 1. The presenter answers through qryMallCategorySuccess and qryMallListSuccess. Every request
 * reads the shared keyword and pageNo, so loading more continues the current search.
 */
package com.welvozo.car98.ui.mall;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MallCategoryResp;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.common.custom.SimpleTextWatcher;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.home.ProductDetailActivity;
import com.welvozo.car98.ui.mall.presenter.MallFragmentPresenter;

import java.util.List;

public class MallFragment extends BaseFragment<MallFragment, MallFragmentPresenter> {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter categoryAdapter;
    private BaseQuickAdapter productAdapter;
    private int pageNo = 1;
    /**
     * Starts empty, so the first load asks for the list with no filter text.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    private void initCategoryView(View topView) {
        RecyclerView recyclerView = topView.findViewById(R.id.rv_category);
        QMUILinearLayout layout = topView.findViewById(R.id.qmui);
        // Gives the header card a 10dp corner radius and a 14dp shadow at half alpha, converted to
        // pixels for the screen density.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 14), 0.5f);
        recyclerView.setAdapter(categoryAdapter = new BaseQuickAdapter<MallCategoryResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_mall_category, null) {
            @Override
            protected void convert(BaseViewHolder helper, MallCategoryResp.DataBean.ListBean item) {
                ImageLoader.loadImage(getActivity(), item.getImg_url(), helper.getView(R.id.iv));
                helper.setText(R.id.tv_title, item.getName());
            }
        });
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallCategoryResp.DataBean.ListBean item = (MallCategoryResp.DataBean.ListBean) adapter.getData().get(position);
            // Opens the category screen with the category name as its title and its type_id as the
            // filter.
            MallCategoryActivity.start(getActivity(), item.getName(), item.getType_id());
        });
    }

    @Override
    protected void initData() {
        getPresenter().qryMallCategory();
        // Resetting pageNo to 1 makes the returning list replace the current one.
        getPresenter().qryMallList(keyword, pageNo = 1);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(() -> {
            getPresenter().qryMallCategory();
            getPresenter().qryMallList(keyword, pageNo = 1);
        });
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so " oil " and "oil" search alike. Every change sends a
                // new page-1 request.
                keyword = s.toString().trim();
                getPresenter().qryMallList(keyword, pageNo = 1);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView.setAdapter(productAdapter = new BaseQuickAdapter<MallListResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_mall, null) {
            @Override
            protected void convert(BaseViewHolder helper, MallListResp.DataBean.ListBean item) {
                ImageLoader.loadImage(getActivity(), item.getLogo(), helper.getView(R.id.iv));
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_price, "¥" + item.getCurrent_price_f())
                        .setText(R.id.tv_gold, "获得" + item.getGold_f() + "金币");
            }
        });
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallListResp.DataBean.ListBean item = (MallListResp.DataBean.ListBean) adapter.getData().get(position);
            ProductDetailActivity.start(getActivity(), item.getGoods_id());
        });
        productAdapter.setOnLoadMoreListener(() -> {
            // Each next page is requested with the keyword now in the search box and pageNo
            // increased first.
            getPresenter().qryMallList(keyword, ++pageNo);
        }, recyclerView);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mall_header, null);
        initCategoryView(headerView);
        // Added as an adapter header, so the categories scroll with the products and stay in place
        // when the product data is replaced.
        productAdapter.addHeaderView(headerView);
    }

    public void qryMallCategorySuccess(List<MallCategoryResp.DataBean.ListBean> data) {
        // Replaces the whole category list with the latest result.
        categoryAdapter.setNewData(data);
    }

    /**
     * The paging rules match the category screen. For example, a page-1 result of 12 items ends
     * loading, while a page-2 result of exactly 20 is appended and leaves more to load.
     */
    public void qryMallListSuccess(List<MallListResp.DataBean.ListBean> data) {
        if (pageNo == 1) {
            refresh.setRefreshing(false);
            if (data.size() >= 1 && data.size() < 20) {
                productAdapter.loadMoreEnd();
            } else {
                productAdapter.loadMoreComplete();
            }
            productAdapter.setNewData(data);
            productAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (data.size() >= 1 && data.size() < 20) {
                productAdapter.addData(data);
                productAdapter.loadMoreEnd();
            } else if (data.size() == 20) {
                productAdapter.addData(data);
                productAdapter.loadMoreComplete();
            } else {
                productAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public MallFragmentPresenter createPresenter() {
        return new MallFragmentPresenter();
    }
}

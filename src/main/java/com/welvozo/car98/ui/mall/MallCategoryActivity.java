/*
 * Shows the products of one mall category as a paged list. start passes a title and a type id,
 * which initView reads back to set the toolbar and build the adapter. Each item shows an image,
 * name, price and gold; a tap opens the product detail, and scrolling to the end asks for the next
 * page. initData and pull-to-refresh load page 1 through the presenter, and its results come back
 * to qryMallListSuccess. That method decides from the 20-item page size whether to replace or
 * append and whether more pages remain, using pageNo as the shared page cursor.
 */
package com.welvozo.car98.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.home.ProductDetailActivity;
import com.welvozo.car98.ui.mall.presenter.MallCategoryPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MallCategoryActivity extends BaseActivity<MallCategoryActivity, MallCategoryPresenter> {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private BaseQuickAdapter productAdapter;
    private String typeId;
    private int pageNo = 1;

    /**
     * The "title" and "type_id" extras set here are the ones initView reads.
     */
    public static void start(Context context, String title, String typeId) {
        context.startActivity(new Intent(context, MallCategoryActivity.class)
                .putExtra("title", title)
                .putExtra("type_id", typeId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_category;
    }

    @NotNull
    @Override
    protected String initView() {
        String title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("type_id");
        toolbar.setTitleName(title);
        recyclerView.setAdapter(productAdapter = new BaseQuickAdapter<MallListResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_mall, null) {
            @Override
            protected void convert(BaseViewHolder helper, MallListResp.DataBean.ListBean item) {
                ImageLoader.loadImage(MallCategoryActivity.this, item.getLogo(), helper.getView(R.id.iv));
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_price, "¥" + item.getCurrent_price_f())
                        .setText(R.id.tv_gold, "获得" + item.getGold_f() + "金币");
            }
        });
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallListResp.DataBean.ListBean item = (MallListResp.DataBean.ListBean) adapter.getData().get(position);
            ProductDetailActivity.start(MallCategoryActivity.this, item.getGoods_id());
        });
        // Shown by the adapter whenever the product list has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        productAdapter.setEmptyView(emptyView);
        productAdapter.setOnLoadMoreListener(() -> {
            // pageNo is increased before the request, so qryMallListSuccess sees a page above 1
            // and appends instead of replacing.
            getPresenter().qryMallList(typeId, ++pageNo);
        }, recyclerView);
        return null;
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes the next result replace the whole list.
        getPresenter().qryMallList(typeId, pageNo = 1);
    }

    @Override
    protected void initListener() {
        // Pull to refresh reloads page 1.
        refresh.setOnRefreshListener(this::initData);
    }

    public void qryMallListSuccess(List<MallListResp.DataBean.ListBean> data) {
        if (pageNo == 1) {
            refresh.setRefreshing(false);
            // On page 1, a result of 1 to 19 items is the only page, so loading more stops. Zero
            // items or 20 and more leave it open, and disableLoadMoreIfNotFullPage then turns it
            // off if the items don't fill the screen.
            if (data.size() >= 1 && data.size() < 20) {
                productAdapter.loadMoreEnd();
            } else {
                productAdapter.loadMoreComplete();
            }
            productAdapter.setNewData(data);
            productAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // For later pages, 7 items on page 3 are appended and loading ends; exactly 20 are
            // appended and more may load; an empty page ends loading without adding anything.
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

    @NonNull
    @Override
    public MallCategoryPresenter createPresenter() {
        return new MallCategoryPresenter();
    }
}

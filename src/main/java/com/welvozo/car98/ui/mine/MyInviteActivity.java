/*
 * Shows the user's invitation reward total, the invitee count and a paged list of invitees.
 * initData requests the summary and page 1. Scrolling to the end makes the adapter ask for the
 * next page, with pageNum incremented before the request. qryMyInviteListSuccess uses pageNum and
 * the size of the returned page to decide whether more pages may exist, treating 20 rows as a full
 * page.
 */
package com.welvozo.car98.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyInviteInfoResp;
import com.welvozo.car98.bean.resp.MyInviteResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.mine.presenter.MyInvitePresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyInviteActivity extends BaseActivity<MyInviteActivity, MyInvitePresenter> {
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_peopleNumber)
    TextView tvPeopleNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Number of the page last requested, starting at 1. It must match the page whose rows reach
     * qryMyInviteListSuccess, since that method branches on it.
     */
    private int pageNum = 1;

    @Override
    protected void initData() {
        getPresenter().qryMyInviteInfo();
        // Resets pageNum to 1 and passes that value in one step.
        getPresenter().qryMyInviteList(pageNum = 1);
    }

    @NotNull
    @Override
    protected String initView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new BaseQuickAdapter<MyInviteResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_my_invite, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyInviteResp.DataBean.ListBean listBean) {
                ImageLoader.loadImage(MyInviteActivity.this, listBean.getHeadimg()
                        , helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, listBean.getNickname())
                        .setText(R.id.tv_date, listBean.getCreateTimeF());
            }
        };
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(view);
        // ++pageNum advances the counter before the request, so pages 2, 3 and onward are
        // requested in turn.
        adapter.setOnLoadMoreListener(() -> getPresenter().qryMyInviteList(++pageNum), recyclerView);
        return null;
    }

    public void qryMyInviteInfoSuccess(MyInviteInfoResp.DataBean data) {
        tvPrize.setText(data.getCountGoldF());
        tvPeopleNumber.setText(data.getFansNum());
    }

    public void qryMyInviteListSuccess(List<MyInviteResp.DataBean.ListBean> data) {
        if (pageNum == 1) {
            // A first page of 1 to 19 rows is the only page, so load-more ends; an empty first
            // page or a full one leaves load-more open.
            if (data.size() >= 1 && data.size() < 20) {
                // 至少有1个数据，但小于20个，最后一页
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // setNewData replaces any earlier rows, so loading page 1 again starts the list over.
            adapter.setNewData(data);
            // Turns load-more off when the rows do not fill the screen, so a short list does not
            // trigger a request for page 2.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // For later pages: page 3 with 7 rows appends them and ends loading, while a page of
            // 20 rows appends them and allows page 4 to be requested.
            if (data.size() < 1) {
                // 最后一页并且一个数据都没有了
                adapter.loadMoreEnd();
            } else if (data.size() < 20) {
                // 有1-19个数据 且有加载更多栏 隐藏加载更多栏
                adapter.addData(data);
                adapter.loadMoreEnd();
            } else if (data.size() == 20) {
                // 有20个数据 还有下一页
                adapter.addData(data);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @NonNull
    @Override
    public MyInvitePresenter createPresenter() {
        return new MyInvitePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    protected void initListener() {

    }
}

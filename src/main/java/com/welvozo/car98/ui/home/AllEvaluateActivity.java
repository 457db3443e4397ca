/*
 * Shows the evaluations for the id passed as "id", one page at a time. initView builds a row
 * adapter that draws one star per score point, the avatar, name, date, text and a nested grid of
 * images. initData and pull-to-refresh both reset pageNum to 1 and query the presenter, while
 * load-more increments it first. qryAppointmentEvaluateSuccess reads pageNum to decide whether to
 * replace or append rows. A full page of 20 allows another load-more; anything else ends paging.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.AppointmentEvaluateResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.commonactivity.MediaActivity;
import com.welvozo.car98.ui.home.presenter.AllEvaluatePresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AllEvaluateActivity extends BaseActivity<AllEvaluateActivity, AllEvaluatePresenter> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter<AppointmentEvaluateResp.DataBean.ListBean, BaseViewHolder> evaluateAdapter;
    /**
     * Shared between request and response: the success handler reads it to tell a first-page reply
     * from a later one, so it must be updated before each query.
     */
    private int pageNum = 1;
    private String targetId;
    /**
     * Reassigned for every row bound, so it only ever refers to the most recently bound row's
     * image adapter.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imgAdapter;

    /**
     * Passes the repair plant id under the "id" extra, which initView reads back into targetId.
     */
    public static void start(Context context, String repair_plant_id) {
        Intent starter = new Intent(context, AllEvaluateActivity.class).putExtra("id", repair_plant_id);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // The assignment inside the argument resets paging to page 1 and passes 1 in the same
        // step.
        getPresenter().qryAppointmentEvaluate(targetId, pageNum = 1);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(() -> {
            getPresenter().qryAppointmentEvaluate(targetId, pageNum = 1);
        });
    }

    @NotNull
    @Override
    protected String initView() {
        targetId = getIntent().getStringExtra("id");
        evaluateAdapter = new BaseQuickAdapter<AppointmentEvaluateResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_appointment_evaluate, null) {
            @Override
            protected void convert(BaseViewHolder helper, AppointmentEvaluateResp.DataBean.ListBean item) {
                RecyclerView mImgRecyclerView = helper.getView(R.id.uv_image);
                LinearLayout mLlStar = helper.getView(R.id.llRatings);
                // Rows are recycled, so old stars are removed first; otherwise a reused row would
                // keep the previous item's stars as well.
                mLlStar.removeAllViews();
                // The score string is parsed on every bind. For example, "4" adds four star images
                // and "0" adds none, while a non-numeric value throws NumberFormatException.
                for (int i = 0; i < Integer.parseInt(item.getEvaluate_score()); i++) {
                    ImageView iv = new ImageView(AllEvaluateActivity.this);
                    iv.setImageResource(R.mipmap.ic_evaluate_star);
                    mLlStar.addView(iv);
                }
                ImageLoader.loadImage(AllEvaluateActivity.this, item.getHeadimg(), helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_date, item.getCreate_time())
                        .setText(R.id.tv_content, item.getContent());


                // Each bind creates a new image adapter over the item's file URL list.
                mImgRecyclerView.setAdapter(imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evaluate_img, item.getFile_url()) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageLoader.loadImage(AllEvaluateActivity.this, item, helper.getView(R.id.iv_img));
                    }
                });
                // A tap opens MediaActivity with the URL read from the tapped adapter's own data,
                // not from the field.
                imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                    startActivity(new Intent(AllEvaluateActivity.this, MediaActivity.class).putExtra("url", (String) adapter.getData().get(position)));
                });


            }
        };

        mRecyclerView.setAdapter(evaluateAdapter);

        // The increment happens before the query, so the response handler sees a page above 1 and
        // appends.
        evaluateAdapter.setOnLoadMoreListener(() -> {
            pageNum = pageNum + 1;
            getPresenter().qryAppointmentEvaluate(targetId, pageNum);
        }, mRecyclerView);


        return null;
    }

    public void qryAppointmentEvaluateSuccess(List<AppointmentEvaluateResp.DataBean.ListBean> list) {

        if (pageNum == 1) {
            // Only first-page replies stop the refresh spinner.
            refresh.setRefreshing(false);

            // On the first page, 1 to 19 items means there are no more pages. Zero or 20 or more
            // leaves load-more open.
            if (list.size() >= 1 && list.size() < 20) {
                evaluateAdapter.loadMoreEnd();
            } else {
                evaluateAdapter.loadMoreComplete();
            }

            evaluateAdapter.setNewData(list);
            // If the rows do not fill the screen, load-more is switched off so it cannot fire
            // immediately.
            evaluateAdapter.disableLoadMoreIfNotFullPage();

        } else {
            // On later pages, 1 to 19 items are appended and paging ends, and exactly 20 are
            // appended with paging left open. Zero or more than 20 only ends paging; for example,
            // 25 items on page 3 are discarded.
            if (list.size() >= 1 && list.size() < 20) {
                evaluateAdapter.addData(list);
                evaluateAdapter.loadMoreEnd();
            } else if (list.size() == 20) {
                evaluateAdapter.addData(list);
                evaluateAdapter.loadMoreComplete();
            } else {
                evaluateAdapter.loadMoreEnd();
            }
        }
    }

    /** ---------------------------------------- ↓↓↓↓↓ mvp ----------------------------------------*/
    @NonNull
    @Override
    public AllEvaluatePresenter createPresenter() {
        return new AllEvaluatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_evaluate;
    }
}

/*
 * Lists repair plants filtered by the "name" and "city_id" extras, one page at a time. Each row
 * shows one star per score point, a cover image and a name, and a tap opens
 * AppointmentDetailActivity with that plant's id. initData and pull-to-refresh query page 1, while
 * load-more queries the next page. The success handler uses pageNum to choose between replacing
 * and appending, and a page size of 20 to decide whether paging continues.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welvozo.car98.bean.resp.RepairPlantListResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.home.presenter.AppointmentPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppointmentActivity extends BaseActivity<AppointmentActivity, AppointmentPresenter> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String plantName;
    private BaseQuickAdapter<RepairPlantListResp.DataBean.ListBean, BaseViewHolder> plantAdapter;
    private String cityId;
    /**
     * Also read by qryRepairPlantListSuccess, so it must already hold the requested page when the
     * reply arrives.
     */
    private int pageNum = 1;

    /**
     * The name and city id given here become the two filters passed to every query.
     */
    public static void start(Context context, String name, String cityId) {
        context.startActivity(new Intent(context, AppointmentActivity.class)
                .putExtra("name", name)
                .putExtra("city_id", cityId));
    }

    @Override
    protected void initData() {
        // The assignment inside the argument resets pageNum to 1 before the query.
        getPresenter().qryRepairPlantList(plantName, cityId, pageNum = 1);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(() -> {
            getPresenter().qryRepairPlantList(plantName, cityId, pageNum = 1);
        });
    }

    @NotNull
    @Override
    protected String initView() {
        plantName = getIntent().getStringExtra("name");
        cityId = getIntent().getStringExtra("city_id");
        plantAdapter = new BaseQuickAdapter<RepairPlantListResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_appointment_brand, null) {
            @Override
            protected void convert(BaseViewHolder helper, RepairPlantListResp.DataBean.ListBean item) {

                LinearLayout mLlStar = helper.getView(R.id.ll_star);
                // Recycled rows keep their old stars, so they are cleared before new ones are
                // added.
                mLlStar.removeAllViews();
                // One star per point of the parsed score. For example, "3" adds three stars; a
                // non-numeric score throws NumberFormatException.
                for (int i = 0; i < Integer.parseInt(item.getEvaluate_score()); i++) {
                    ImageView iv = new ImageView(AppointmentActivity.this);
                    iv.setImageResource(R.mipmap.ic_evaluate_star);
                    mLlStar.addView(iv);
                }

                ImageLoader.loadImage(AppointmentActivity.this, item.getCover(), helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        recyclerView.setAdapter(plantAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // The empty layout appears when the adapter has no rows, for example after a first page
        // with zero results.
        plantAdapter.setEmptyView(emptyView);
        plantAdapter.setOnLoadMoreListener(() -> {
            // pageNum is increased before the call, so the reply is treated as a later page and
            // appended.
            getPresenter().qryRepairPlantList(plantName, cityId, pageNum = pageNum + 1);
        }, recyclerView);


        plantAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the plant at the tapped position from the adapter's current data.
            AppointmentDetailActivity.start(this, plantAdapter.getData().get(position).getRepair_plant_id());
        });
        return null;
    }

    public void qryRepairPlantListSuccess(List<RepairPlantListResp.DataBean.ListBean> list) {

        if (pageNum == 1) {
            refresh.setRefreshing(false);

            // On the first page, 1 to 19 results means this is the last page. Zero or 20 or more
            // leaves load-more enabled.
            if (list.size() >= 1 && list.size() < 20) {
                plantAdapter.loadMoreEnd();
            } else {
                plantAdapter.loadMoreComplete();
            }
            plantAdapter.setNewData(list);
            // Turns load-more off when the first page does not fill the screen.
            plantAdapter.disableLoadMoreIfNotFullPage();

        } else {
            // On later pages, 1 to 19 are appended and paging ends, and exactly 20 are appended
            // and paging continues. Zero or more than 20 only ends paging and adds nothing.
            if (list.size() >= 1 && list.size() < 20) {
                plantAdapter.addData(list);
                plantAdapter.loadMoreEnd();
            } else if (list.size() == 20) {
                plantAdapter.addData(list);
                plantAdapter.loadMoreComplete();
            } else {
                plantAdapter.loadMoreEnd();
            }
        }
    }

    /** ---------------------------------------- ↓↓↓↓↓ mvp ----------------------------------------*/
    @NonNull
    @Override
    public AppointmentPresenter createPresenter() {
        return new AppointmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment;
    }
}

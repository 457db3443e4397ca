/*
 * Lists the user's repair appointments in two tabs and lets the user pay, open details or navigate
 * to the repair plant. The selected tab sets status to "wait" or "done". That filter goes to
 * MyAppointmentPresenter on each tab change and on every resume, and qryMyAppointmentListSuccess
 * replaces the adapter's data. Each row's status code picks which action view is shown and which
 * screen a row tap opens. Tapping btnNav starts AMap driving navigation from the stored user
 * location to the plant.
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

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyAppointmentResp;
import com.welvozo.car98.common.custom.NaviInfoCallbackAdapter;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.presenter.MyAppointmentPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyAppointmentActivity extends BaseActivity<MyAppointmentActivity, MyAppointmentPresenter> {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw-typed, so the click lambdas read rows through getData and cast them back to ListBean.
     */
    private BaseQuickAdapter adapter;
    /**
     * Current list filter. It is kept in a field so onResume repeats the query for whichever tab
     * is selected.
     */
    String status = "wait";

    /**
     * The start coordinates come from UserPrefs as strings and the destination coordinates from
     * the row. Double.parseDouble throws NumberFormatException on non-numeric text and
     * NullPointerException on null, so each value must be a decimal string such as "31.23".
     */
    private void startNavigation(String destName, String destLat, String destLng) {
        Poi start = new Poi("当前位置", new LatLng(Double.parseDouble(UserPrefs.getLatitude()), Double.parseDouble(UserPrefs.getLongtitude())), "");
        Poi end = new Poi(destName, new LatLng(Double.parseDouble(destLat), Double.parseDouble(destLng)), "");

        // The null argument passes no waypoints, so the route goes straight from start to end by
        // car.
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);

        params.setUseInnerVoice(true);
        // Opens AMap's route page; navigation events go to NaviInfoCallbackAdapter.
        AmapNaviPage.getInstance().showRouteActivity(this, params, new NaviInfoCallbackAdapter());
    }

    @Override
    @NonNull
    public MyAppointmentPresenter createPresenter() {
        return new MyAppointmentPresenter();
    }

    @Override
    protected void initListener() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the first tab added in initView, and any other position is the
                // second. Example: selecting the second tab sets "done" and queries that list at
                // once.
                if (tab.getPosition() == 0) {
                    status = "wait";
                } else {
                    status = "done";
                }
                getPresenter().qryMyAppointmentList(status);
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
    protected void initData() {
    }


    @NotNull
    @Override
    protected String initView() {
        tab.addTab(tab.newTab().setText("待使用"));
        tab.addTab(tab.newTab().setText("已使用"));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.space));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data; rows arrive through setNewData.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<MyAppointmentResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_my_appointment, null) {
            @Override
            protected void convert(BaseViewHolder holder, MyAppointmentResp.DataBean.ListBean item) {
                // Registering btnNav sends its taps to the child click listener instead of the row
                // click listener.
                holder.addOnClickListener(R.id.btnNav);
                ImageLoader.loadImage(MyAppointmentActivity.this, item.getCover(), holder.getView(R.id.ivImg));
                holder.setText(R.id.tvName, item.getRepair_plant_name())
                        .setText(R.id.tvCode, "预约码：" + item.getCodeX())
                        .setText(R.id.tvDate, item.getAppoint_time_f())
                        .setText(R.id.tvPrice, "¥" + item.getFee_actual_f());
                // only the view matching the status is shown
                switch (item.getStatus()) {
                    case 1:
                        holder.getView(R.id.orderStatus).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btnNav).setVisibility(View.GONE);
                        holder.getView(R.id.tvStatus).setVisibility(View.GONE);
                        holder.getView(R.id.tvDone).setVisibility(View.GONE);
                        break;
                    // btnNav, the only view that starts navigation, appears only for status 2.
                    // Status -1 hides all four status views.
                    case 2:
                        holder.getView(R.id.orderStatus).setVisibility(View.GONE);
                        holder.getView(R.id.btnNav).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvStatus).setVisibility(View.GONE);
                        holder.getView(R.id.tvDone).setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.getView(R.id.orderStatus).setVisibility(View.GONE);
                        holder.getView(R.id.btnNav).setVisibility(View.GONE);
                        holder.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvDone).setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.getView(R.id.orderStatus).setVisibility(View.GONE);
                        holder.getView(R.id.btnNav).setVisibility(View.GONE);
                        holder.getView(R.id.tvStatus).setVisibility(View.GONE);
                        holder.getView(R.id.tvDone).setVisibility(View.VISIBLE);
                        break;
                    case -1:
                        holder.getView(R.id.orderStatus).setVisibility(View.GONE);
                        holder.getView(R.id.btnNav).setVisibility(View.GONE);
                        holder.getView(R.id.tvStatus).setVisibility(View.GONE);
                        holder.getView(R.id.tvDone).setVisibility(View.GONE);
                        break;
                }
            }
        });
        // A row with status 1 opens the payment screen. Statuses 2, 3 and 4 open the detail screen
        // with a type one lower: status 3 opens the detail with type 2, whose confirm button then
        // opens the evaluation screen. Status -1 or any other code does nothing.
        adapter.setOnItemClickListener((adp, view, position) -> {
            MyAppointmentResp.DataBean.ListBean item = (MyAppointmentResp.DataBean.ListBean) adp.getData().get(position);
            switch (item.getStatus()) {
                case 1:
                    PayAppointmentActivity.start(this, item.getM_order_num());
                    break;
                case 2:
                    MyAppointmentDetailActivity.start(this, 1, item.getM_order_num());
                    break;
                case 3:
                    MyAppointmentDetailActivity.start(this, 2, item.getM_order_num());
                    break;
                case 4:
                    MyAppointmentDetailActivity.start(this, 3, item.getM_order_num());
                    break;
            }


        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyAppointmentResp.DataBean.ListBean item = (MyAppointmentResp.DataBean.ListBean) adapter.getData().get(position);
            // btnNav is the only child view registered in convert. The plant's address becomes the
            // destination name, together with the plant's latitude and longitude strings.
            if (view.getId() == R.id.btnNav) {
                startNavigation(item.getRepair_plant_address(),item.getRepair_plant_lat(),item.getRepair_plant_lng());
            }
        });
        // Inflated without a parent. The adapter shows it whenever the list is empty, including
        // before the first response arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also comes from here, using the initial "wait" filter. It also refreshes
        // the list after returning from the payment or detail screens.
        getPresenter().qryMyAppointmentList(status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    /**
     * setNewData replaces the whole list rather than appending, so rows from the other filter are
     * not kept.
     */
    public void qryMyAppointmentListSuccess(List<MyAppointmentResp.DataBean.ListBean> list) {
        adapter.setNewData(list);
    }
}

/*
 * Shows coupons from MyCouponResp in a list and returns the tapped one to the caller. initView
 * builds the adapter, its empty-state view and its item click handler. initData asks the presenter
 * to query coupons, and the presenter hands the list back through qryCouponsSuccess. Choosing an
 * item sets result code 0x1234 with id, name and discount extras and then closes the screen.
 */
package com.welvozo.car98.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyCouponResp;
import com.welvozo.car98.ui.home.presenter.SelectCouponsPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectCouponsActivity extends BaseActivity<SelectCouponsActivity, SelectCouponsPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This is created in initView. qryCouponsSuccess dereferences it, so the query result must not
     * arrive before initView has run.
     */
    private BaseQuickAdapter<MyCouponResp.DataBean.ListBean, BaseViewHolder> adapter;

    @NonNull
    @Override
    public SelectCouponsPresenter createPresenter() {
        return new SelectCouponsPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getPresenter().qryCoupons();
    }

    @NotNull
    @Override
    protected String initView() {
        // The adapter starts with null data, which BaseQuickAdapter treats as an empty list, so
        // the empty view shows until the query returns.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<MyCouponResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_coupon, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyCouponResp.DataBean.ListBean item) {
                // Each row shows the name, discount_f followed by 折 (for example "8" becomes
                // "8折"), the start and end times joined by a long dash, and a fixed note limiting
                // use to this account.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_discount, item.getDiscount_f() + "折")
                        .setText(R.id.tv_end_time,item.getStart_time_f() + "——" + item.getEnd_time_f())
                        .setText(R.id.tv_tips, "仅限此账号使用");
            }
        });
        // The view is inflated with no parent, so the layout params of the XML root are not
        // applied.
        View emptyView = LayoutInflater.from(SelectCouponsActivity.this).inflate(R.layout.empty_coupon_layout, null);
        adapter.setEmptyView(emptyView);
        // hand the chosen coupon back to the caller
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field and is untyped, hence the cast.
            // position indexes the current data list.
            MyCouponResp.DataBean.ListBean item = (MyCouponResp.DataBean.ListBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getCoupon_id());
            intent.putExtra("name", item.getName());
            intent.putExtra("discount", item.getDiscount());
            // The caller must check for 0x1234 (4660) rather than RESULT_OK. The raw discount is
            // sent, not the formatted discount_f.
            setResult(0x1234, intent);
            finish();
        });
        return null;
    }

    public void qryCouponsSuccess(List<MyCouponResp.DataBean.ListBean> data) {
        // setNewData replaces the whole list, and an empty list brings the empty view back.
        adapter.setNewData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupons;
    }
}

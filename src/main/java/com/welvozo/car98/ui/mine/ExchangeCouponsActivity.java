/*
 * Lists coupons that can be bought with points and exchanges one when its button is tapped.
 * initData asks the presenter for the list, which arrives in qryCouponsSuccess and replaces the
 * adapter's data. A successful exchange shows a toast and requests the list again, so the screen
 * shows the list as it is after the exchange. An empty-state layout is shown when the list has no
 * items.
 */
package com.welvozo.car98.ui.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.ExchangeCouponResp;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.ui.mine.presenter.ExchangeCouponsPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeCouponsActivity extends BaseActivity<ExchangeCouponsActivity, ExchangeCouponsPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    private BaseQuickAdapter<ExchangeCouponResp.DataBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_coupons;
    }

    @NotNull
    @Override
    protected String initView() {

        toolbar.setTitleName("选择保养券");

        // The adapter starts with null data until the first response arrives. Each row shows the
        // name, the discount with a suffix and the points cost, and registering btn_exchange as a
        // child click is what routes its taps to the listener below.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ExchangeCouponResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_exchangecoupons, null) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeCouponResp.DataBean.ListBean item) {
                helper.addOnClickListener(R.id.btn_exchange);
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_coupons, item.getDiscount_f() + "折券")
                        .setText(R.id.tv_worth, "消耗" + item.getScore() + "积分");
            }
        });

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

        // The tapped row is looked up by position in the adapter's current data, and its
        // coupon_rule_id is posted; taps on any other child id do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeCouponResp.DataBean.ListBean item = (ExchangeCouponResp.DataBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btn_exchange:
                    getPresenter().postExchangeCoupon(item.getCoupon_rule_id());
                    break;
            }
        });

        return null;
    }

    public void postExchangeCouponSuccess() {
        ToastUtils.showShort("兑换成功");
        getPresenter().qryCoupons();
    }

    @Override
    protected void initData() {
        getPresenter().qryCoupons();
    }

    /**
     * The whole list is replaced each time, so a reload after an exchange does not add rows to the
     * old ones.
     */
    public void qryCouponsSuccess(List<ExchangeCouponResp.DataBean.ListBean> resp) {
        adapter.setNewData(resp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    @NonNull
    public ExchangeCouponsPresenter createPresenter() {
        return new ExchangeCouponsPresenter();
    }
}

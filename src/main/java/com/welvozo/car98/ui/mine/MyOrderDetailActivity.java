/*
 * Shows one order's detail and runs its actions: paying, viewing shipping, navigating to a repair
 * plant and confirming receipt. Each resume reloads in a fixed order. qryMine stores the user's
 * data, and only its success requests the order detail, whose success fills the views and stores
 * orderDetail and payStatus. The confirm button and the pay dialog read those stored fields, so
 * they depend on this chain having finished. Alipay results arrive through a callback, while
 * WeChat results arrive as an EventBus event, so the activity stays registered with EventBus for
 * its lifetime.
 */
package com.welvozo.car98.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;
import cn.net.prilanor.base.common.BaseWebActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.EventBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyOrderDetailResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.common.custom.NaviInfoCallbackAdapter;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.helper.pay.PayManager;
import com.welvozo.car98.ui.mine.presenter.MyOrderDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class MyOrderDetailActivity extends BaseActivity<MyOrderDetailActivity, MyOrderDetailPresenter> {
    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_pname)
    TextView tvPName;
    @BindView(R.id.tv_pPrice)
    TextView tvPPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_realPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_ztCode)
    TextView tvZtCode;
    @BindView(R.id.tv_ztAddress)
    TextView tvZtAddress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_ziti)
    LinearLayout llZiti;
    @BindView(R.id.tv_receive)
    TextView tv_receive;

    private String orderNum;

    /**
     * Holds the user data from qryMine; showPayDialog reads its password-pay flag.
     */
    private MineResp.DataBean mine;
    /**
     * Holds the order status string from the last detail load; onClick branches on it.
     */
    private String payStatus;

    private MyOrderDetailResp.DataBean orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @NotNull
    @Override
    protected String initView() {
        // Registered here and unregistered in onDestroy, so onEvent can receive payment events.
        EventBus.getDefault().register(this);

        // The order number that start() puts in; each order-specific request on this screen uses
        // it.
        orderNum = getIntent().getStringExtra("order_num");
        return null;
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    public MyOrderDetailPresenter createPresenter() {
        return new MyOrderDetailPresenter();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        tv_receive.setOnClickListener(view -> {
            // Confirming receipt posts the order number; success arrives in
            // postConfirmReceiveSuccess.
            getPresenter().postConfirmReceive(orderNum);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the reload chain; the order detail is queried only after the user data arrives.
        getPresenter().qryMine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        mine = data;
        // Chained here so that mine is set before the detail can show the pay button.
        getPresenter().qryMyOrderDetail(orderNum);
    }

    public void qryMyOrderDetailSuccess(MyOrderDetailResp.DataBean data) {
        orderDetail = data;
        String textStatus = "";
        payStatus = data.getStatus();

        // The receipt button is shown only for status 3.
        if (payStatus.equals("3")) {
            tv_receive.setVisibility(View.VISIBLE);
        } else {
            tv_receive.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(this, data.getGoods_logo(), ivImg);
        tvPName.setText(data.getGoods_name());
        tvPPrice.setText("¥" + data.getFee_price_f());
        tvOrderNum.setText("订单号：" + data.getOrder_num());
        tvOrderTime.setText("下单时间：" + data.getCreate_time_f());
        tvTotalPrice.setText("订单总价：¥" + data.getFee_price_f());
        tvCoupons.setText("折扣券：" + data.getCoupon_name());
        tvRealPrice.setText("实际付款：¥" + data.getFee_actual_f());
        tvZtCode.setText("自提码：" + data.getCodeX());
        tvZtAddress.setText("自提地址：" + data.getRepair_plant_address());

        // Each listed status sets the label, the pickup block and the confirm button. The button
        // text chosen here matches the branch onClick takes for statuses 1, 3 and 6.
        switch (Integer.parseInt(data.getStatus())) {
            case -1:
                textStatus = "订单已失效";
                llZiti.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 1:
                textStatus = "未付款";
                tvConfirm.setText("立即支付");
                llZiti.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case 2:
                textStatus = "未发货";
                llZiti.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 3:
                textStatus = "已发货";
                tvConfirm.setText("查看物流信息");
                llZiti.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case 5:
                textStatus = "已完成";
                llZiti.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                break;
            case 6:
                textStatus = "待自提";
                tvConfirm.setText("导航去维修厂");
                llZiti.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                break;
        }
        tvStatus.setText("付款状态：" + textStatus);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // Uses the status stored by the last detail load; statuses without a case do nothing.
        switch (Integer.parseInt(payStatus)) {
            case 1:
                showPayDialog();
                break;
            case 3:
                // Opens the shared web screen with the shipping page URL and a script to append,
                // both taken from the order's shipping info.
                startActivity(new Intent(this, BaseWebActivity.class)
                        .putExtra("EXTRA_TITLE", "物流信息")
                        .putExtra("EXTRA_URL", orderDetail.getShipping_info().getOpen_url())
                        .putExtra("APPEND_JS", orderDetail.getShipping_info().getAppend_js_code())
                );
                break;
            case 6:
                // Both points are parsed from stored strings, so the user's saved latitude and
                // longitude and the plant's coordinates must be numeric.
                Poi start = new Poi("当前位置", new LatLng(Double.parseDouble(UserPrefs.getLatitude()), Double.parseDouble(UserPrefs.getLongtitude())), "");
                Poi end = new Poi(orderDetail.getRepair_plant_address(), new LatLng(Double.parseDouble(orderDetail.getRepair_plant_lat()), Double.parseDouble(orderDetail.getRepair_plant_lng())), "");
                // Plans a driving route from the user's position to the plant using the navigation
                // library's built-in voice; the callback adapter receives the navigation events.
                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                params.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(this, params, new NaviInfoCallbackAdapter());
                break;
        }

    }

    private void showPayDialog() {
        // The dialog shows the actual fee and enables password pay when the user's flag equals
        // "yes"; the chosen method then requests pay info for this order.
        PayDialog dialog = new PayDialog(this, orderDetail.getFee_actual_f(), mine.getIs_password_pay().equals("yes"));
        dialog.show();
        dialog.setOnPayCategoryListener(new PayDialog.PayCategoryListener() {
            @Override
            public void onAlipay() {
                getPresenter().qryAliPayInfo(orderNum);
            }

            @Override
            public void onWxPay() {
                getPresenter().qryWxPayInfo(orderNum);
            }
        });
    }

    @Subscribe
    public void onEvent(EventBean event) {
        switch (event.getType()) {
            // WeChat payment success comes back only through this event type, because
            // qryWxPayInfoSuccess registers no callback.
            case "微信支付成功":
                SuccessActivity.start(this, "支付成功", "支付成功");
                break;
        }
    }

    /**
     * Callers pass the order number under the same key that initView reads.
     */
    public static void start(Context context, String status, String orderNum) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public void qryAliPayInfoSuccess(AliPayInfoResp.DataBean data) {
        // Alipay reports through the callback: on success the success screen opens, and a failure
        // is ignored.
        PayManager.newInstance(this).alipayPay(this, data.getData(), new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                SuccessActivity.start(MyOrderDetailActivity.this, "支付成功", "支付成功");
            }

            @Override
            public void onPayFailed() {
            }
        });
    }

    public void qryWxPayInfoSuccess(WxPayInfoResp.DataBean data) {
        PayManager.newInstance(this).wxPay(data.getPrepayid(), data.getTimestamp(), data.getAppid(), data.getPartnerid(), data.getPackageX(), data.getNoncestr(), data.getSign());
    }

    /**
     * Finishes after opening the success screen, so pressing back does not return to this order.
     */
    public void postConfirmReceiveSuccess() {
        SuccessActivity.start(this, "确认收货", "确认收货成功");
        finish();
    }
}

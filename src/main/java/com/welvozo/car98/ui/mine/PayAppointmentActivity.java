/*
 * Shows one appointment order awaiting payment and lets the user pay it through Alipay or WeChat
 * before a countdown closes the screen. The order number arrives as an intent extra, initView
 * stores it, and initData uses it to request both the appointment detail and the user profile,
 * each result handler storing its data in a field. The pay dialog opens only once both fields are
 * set, and the chosen channel asks the presenter for payment parameters that the matching success
 * handler passes to PayManager. Alipay success comes back through a callback, while WeChat success
 * arrives as an EventBus event; both open SuccessAppointActivity and finish.
 */
package com.welvozo.car98.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.net.prilanor.base.base.BaseActivity;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.EventBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.pay.PayManager;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.ui.mine.presenter.PayAppointmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Describe: 付款
 */
public class PayAppointmentActivity extends BaseActivity<PayAppointmentActivity, PayAppointmentPresenter> {

    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_pName)
    TextView tvPName;
    @BindView(R.id.tv_pPrice)
    TextView tvPPrice;
    @BindView(R.id.tv_appointmentCode)
    TextView tvAppointmentCode;
    @BindView(R.id.tv_appointmentDate)
    TextView tvAppointmentDate;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_lisenceCode)
    TextView tvLisenceCode;
    @BindView(R.id.tv_frameCode)
    TextView tvFrameCode;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_realPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.mCountdownTimer)
    CountdownView mCountdownTimer;
    /**
     * Profile from qryMine; its is_password_pay value tells the pay dialog whether a pay password
     * is set. Null until qryMineSuccess runs.
     */
    private MineResp.DataBean mineData;
    /**
     * Appointment detail from qryMyAppointmentDetail; stays null until its result arrives, which
     * showPayDialog checks before opening.
     */
    private MyAppointmentDetailResp.DataBean appointmentDetail;
    private String orderNum;

    /**
     * The extra key must match the one read in initView.
     */
    public static void start(Context context, String orderNum) {
        context.startActivity(new Intent(context, PayAppointmentActivity.class)
                .putExtra("order_num", orderNum)
        );
    }

    @Override
    protected void initData() {
        // The two queries run independently, so their results may return in either order;
        // showPayDialog waits until both are stored.
        getPresenter().qryMyAppointmentDetail(orderNum);
        getPresenter().qryMine();
    }

    @Override
    protected void initListener() {
        // When the payment window runs out the screen closes, so an expired order can't be paid
        // from here.
        mCountdownTimer.setOnCountdownEndListener(cv -> finish());
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        showPayDialog();
    }

    @NotNull
    @Override
    protected String initView() {
        // Registered here and unregistered in onDestroy so the WeChat payment result can reach
        // onEvent while the screen exists.
        EventBus.getDefault().register(this);
        // Must be read before initData sends the queries, since both use orderNum.
        orderNum = getIntent().getStringExtra("order_num");
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        //微信支付成功
        switch (event.getType()) {
            // Only the WeChat success type is handled; any other event type falls through the
            // switch with no effect.
            case "微信支付成功":
                SuccessAppointActivity.start(this, "预约成功", "预约成功");
                finish();
                break;
        }
    }

    @Override
    @NonNull
    public PayAppointmentPresenter createPresenter() {
        return new PayAppointmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.payappoint_activity;
    }

    private void showPayDialog() {
        // Nothing to pay until the appointment and the profile have come back.
        if (appointmentDetail == null || mineData == null) return;
        // The dialog shows the actual fee after discount, not the list price, and is told whether
        // the profile's is_password_pay equals "yes".
        PayDialog payDialog = new PayDialog(this, "¥" + MoneyUtils.changeF2Y(this, appointmentDetail.getFee_actual()), mineData.getIs_password_pay().equals("yes"));
        payDialog.setOnPayCategoryListener(new PayDialog.PayCategoryListener() {
            @Override
            public void onAlipay() {
                // Both channels request parameters for the same orderNum; the presenter's result
                // reaches the matching success method below.
                getPresenter().qryAliPayInfo(orderNum);
            }

            @Override
            public void onWxPay() {
                getPresenter().qryWxPayInfo(orderNum);
            }
        });
        payDialog.show();
    }

    public void qryAliPayInfoSuccess(AliPayInfoResp.DataBean data) {
        // Hands the server-supplied order string to the Alipay SDK through PayManager; a
        // successful payment opens the result screen and closes this one.
        PayManager.newInstance(PayAppointmentActivity.this).alipayPay(this, data.getData(), new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                SuccessAppointActivity.start(PayAppointmentActivity.this, "预约成功", "预约成功");
                finish();
            }

            @Override
            public void onPayFailed() {

            }
        });
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        mineData = data;
    }

    public void qryMyAppointmentDetailSuccess(MyAppointmentDetailResp.DataBean data) {
        appointmentDetail = data;

        // close_time is in epoch seconds, so the current time is converted to seconds before
        // subtracting. Example: if close_time is 900 seconds after now, time is 900 and the timer
        // below runs for 900000 ms.
        long time = (Long.parseLong(data.getClose_time()) - (System.currentTimeMillis() / 1000));

        mCountdownTimer.start(time * 1000);
        ImageLoader.loadImage(this, data.getCover(), ivImg);
        tvPName.setText(data.getRepair_plant_name());
        tvPPrice.setText("¥" + MoneyUtils.changeF2Y(this, data.getFee_price()));
        tvAppointmentCode.setText(data.getCodeX());
        tvAppointmentDate.setText("预约时间：" + data.getAppoint_time_f());
        // The car info block fills the model, plate and frame-number rows.
        MyAppointmentDetailResp.DataBean.UserCarInfoBean carInfo = data.getUser_car_info();
        tvModel.setText("型号：" + carInfo.getCar_model());
        tvLisenceCode.setText("车牌号：" + carInfo.getCar_plate());
        tvFrameCode.setText("车架号：" + carInfo.getVin_no());
        tvValidity.setText("有效期：" + data.getTime_frame());
        tvOrderNum.setText("订单号：" + data.getM_order_num());
        tvOrderDate.setText("下单时间：" + data.getCreate_time_f());
        tvTotalPrice.setText("订单总价：¥" + MoneyUtils.changeF2Y(this, data.getFee_price()));
        tvDiscount.setText("折扣券：" + data.getCoupon_name());
        tvRealPrice.setText("实际付款：¥" + MoneyUtils.changeF2Y(this, data.getFee_actual()));

    }

    /**
     * No callback is passed here; the WeChat success path for this screen is the EventBus event
     * handled in onEvent.
     */
    public void qryWxPayInfoSuccess(WxPayInfoResp.DataBean data) {
        PayManager.newInstance(PayAppointmentActivity.this).wxPay(
                data.getPrepayid(),
                data.getTimestamp(),
                data.getAppid(),
                data.getPartnerid(),
                data.getPackageX(),
                data.getNoncestr(),
                data.getSign()
        );
    }
}

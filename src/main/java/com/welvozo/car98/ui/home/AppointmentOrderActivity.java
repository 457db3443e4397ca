/*
 * Order-confirmation screen for a shop discount: it shows the discount name, image and price
 * passed to start(), lets the user pick a time up to ten years ahead and optionally a coupon, then
 * posts the order. The presenter answers with postAppointmentOrderSuccess, which opens PayDialog;
 * the chosen channel fetches payment parameters and hands them to PayManager. Alipay success
 * returns through a callback and Wx pay success through an EventBus event, and each opens
 * SuccessAppointActivity and finishes. onResume loads mineData, whose password-pay flag the pay
 * dialog reads.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.EventBean;
import com.welvozo.car98.bean.resp.AliPayInfoResp;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.WxPayInfoResp;
import com.welvozo.car98.common.dialog.PayDialog;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.helper.pay.PayManager;
import com.welvozo.car98.ui.home.presenter.AppointmentOrderPresenter;
import com.welvozo.car98.ui.mine.SuccessAppointActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class AppointmentOrderActivity extends BaseActivity<AppointmentOrderActivity, AppointmentOrderPresenter> {

    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_appoin_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * discountId starts as "0", which is what the order sends if no coupon is chosen. priceText
     * keeps the undiscounted price for the coupon maths.
     */
    private String orderCarId, repairPriceId, priceValue, priceText, discountId = "0";
    private MineResp.DataBean mineData;
    private AppointmentDetailResp.DataBean orderDetail;

    /**
     * Set only by the time picker callback; it stays 0 until a time is picked.
     */
    private long selectedMillis;

    private void initTimePicker() {
        // The picker allows now up to now plus maxMillis and has month, day, hour and minute
        // wheels without a year wheel; the chosen time goes to timeSelectCallback.
        timePicker = new TimePickerDialog.Builder()
                .setCallBack(timeSelectCallback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + maxMillis)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.tab_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(16)
                .build();
    }

    /**
     * The detail bean travels as a Serializable extra, matching the cast in initView.
     */
    public static void start(Context context, String carId, String repairPriceId, String price, AppointmentDetailResp.DataBean detail) {
        context.startActivity(new Intent(context, AppointmentOrderActivity.class)
                .putExtra("id", carId)
                .putExtra("repair_price_id", repairPriceId)
                .putExtra("price", price)
                .putExtra("bean", detail)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Ten 365-day years in milliseconds: 315,360,000,000. The L makes the product long, since it
     * does not fit in an int.
     */
    long maxMillis = 10L * 365 * 24 * 60 * 60 * 1000;

    @NotNull
    @Override
    protected String initView() {
        // Registered here and unregistered in onDestroy so onEvent can receive the Wx pay result.
        EventBus.getDefault().register(this);
        initTimePicker();
        orderCarId = getIntent().getStringExtra("id");
        priceValue = getIntent().getStringExtra("price");
        repairPriceId = getIntent().getStringExtra("repair_price_id");
        orderDetail = (AppointmentDetailResp.DataBean) getIntent().getSerializableExtra("bean");
        tv_name.setText(orderDetail.getYouhui().getName());
        ImageLoader.loadImage(this, orderDetail.getYouhui().getImg(), ivImg);
        priceText = priceValue;
        tvPrice.setText("¥" + priceValue);
        tvTotalPrice.setText("¥" + priceValue);

        return null;
    }

    private TimePickerDialog timePicker;

    public String getDateToString(long milSeconds) {
        // Formats in the device's default time zone, for example "2030-01-05 14:30:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(milSeconds);
        return sdf.format(date);
    }

    OnDateSetListener timeSelectCallback = (timePickerView, millseconds) -> {
        selectedMillis = millseconds;
        tvAppointTime.setText(getDateToString(millseconds));
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1234 is the request code used to open SelectCouponsActivity.
        if (null != data && requestCode == 0x1234) {
            discountId = data.getStringExtra("id");
            String title = data.getStringExtra("name");
            String rate = data.getStringExtra("discount");
            tv_discount.setText(title);
            // Price "50" and rate "0.8" give 50 × 100 × 0.8 = 4000 before changeF2Y, rounded to
            // the nearest fen. This only changes the label; the order sends discountId.
            long fen = Math.round(Double.parseDouble(priceText) * 100 * Double.parseDouble(rate));
            String str = MoneyUtils.changeF2Y(fen);
            // When changeF2Y returns "0.00", the label shows ¥0.01 instead.
            tvTotalPrice.setText(str.equals("0.00") ? "¥0.01" : "¥" + str);
        }
    }

    @OnClick({R.id.tv_discount, R.id.tv_appoin_time, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discount:
                startActivityForResult(new Intent(this, SelectCouponsActivity.class), 0x1234);
                break;
            case R.id.tv_commit:
                // The guard tests the time label, which only the picker callback fills, so
                // selectedMillis is set by this point.
                if (TextUtils.isEmpty(tvAppointTime.getText().toString())) {
                    ToastUtils.showShort("请选择预约时间");
                    return;
                }
                // The time is sent in whole seconds: 1700000000123 ms becomes "1700000000".
                getPresenter().postAppointmentOrder(String.valueOf(selectedMillis / 1000), discountId, orderCarId, orderDetail.getRepair_plant_id(), repairPriceId);
                break;
            case R.id.tv_appoin_time:
                // The picker was built in initView, so it exists by the time a click arrives.
                timePicker.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Only the Wx pay success type is handled; any other event type is ignored.
        switch (eventBean.getType()) {
            case "微信支付成功":
                if (eventBean.getType().equals("微信支付成功")) {
                    SuccessAppointActivity.start(this, "预约成功", "预约成功");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so mineData holds current account data when the pay dialog
        // opens.
        getPresenter().qryMine();
    }

    public void qryMineSuccess(MineResp.DataBean data) {
        mineData = data;
    }

    public void postAppointmentOrderSuccess(AppointmentOrderResp.DataBean data) {
        // The total label, including its ¥ sign and any coupon adjustment, is shown as the amount,
        // and password pay is on only when the flag is exactly "yes".
        PayDialog dialog = new PayDialog(this, tvTotalPrice.getText().toString(), mineData.getIs_password_pay().equals("yes"));
        dialog.show();
        dialog.setOnPayCategoryListener(new PayDialog.PayCategoryListener() {
            @Override
            public void onWxPay() {
                // Both channels request payment parameters for the same order number from the
                // order response.
                getPresenter().qryWxPayInfo(data.getM_order_num());
            }

            @Override
            public void onAlipay() {

                getPresenter().qryAliPayInfo(data.getM_order_num());
            }
        });
    }

    public void qryWxPayInfoSuccess(WxPayInfoResp.DataBean data) {
        // Passes the server-signed parameters through to the Wx pay request; the result comes back
        // as an EventBus event, not here.
        PayManager.newInstance(this).wxPay(data.getPrepayid(), data.getTimestamp(), data.getAppid(), data.getPartnerid(), data.getPackageX(), data.getNoncestr(), data.getSign());
    }

    public void qryAliPayInfoSuccess(AliPayInfoResp.DataBean data) {
        PayManager.newInstance(this).alipayPay(this, data.getData(), new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                SuccessAppointActivity.start(AppointmentOrderActivity.this, "预约成功", "预约成功");
                finish();
            }

            @Override
            public void onPayFailed() {

            }
        });
    }

    @NonNull
    @Override
    public AppointmentOrderPresenter createPresenter() {
        return new AppointmentOrderPresenter();
    }
}

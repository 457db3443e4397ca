/*
 * Shows one appointment's details and a confirm button whose role depends on the type extra: 1
 * navigates to the repair plant, 2 opens the evaluation screen and 3 hides the button. initView
 * reads the extras and initData asks MyAppointmentDetailPresenter for the detail by order number.
 * qryMyAppointmentDetailSuccess then fills the views and stores the data that onClick needs.
 * Callers open the screen through start, so the extra keys match.
 */
package com.welvozo.car98.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MineResp;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.common.custom.NaviInfoCallbackAdapter;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.MoneyUtils;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.mine.presenter.MyAppointmentDetailPresenter;

import org.jetbrains.annotations.NotNull;

public class MyAppointmentDetailActivity extends BaseActivity<MyAppointmentDetailActivity, MyAppointmentDetailPresenter> {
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
    @BindView(R.id.tv_orderDate)
    TextView tvOrderDate;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_lisenceCode)
    TextView tvLisenceCode;
    @BindView(R.id.tv_frameCode)
    TextView tvFrameCode;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_realPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Order number from the order_num extra. It is null if the extra is missing and is then passed
     * to the presenter as null.
     */
    private String orderNum;
    /**
     * Defaults to 1 when no type extra is present.
     */
    private int orderType;
    /**
     * Null until the detail response arrives; onClick returns early while it is null.
     */
    private MyAppointmentDetailResp.DataBean detail;

    @Override
    @NonNull
    public MyAppointmentDetailPresenter createPresenter() {
        return new MyAppointmentDetailPresenter();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Same route setup as the list screen. The stored location and the plant coordinates must all
     * parse as doubles, or Double.parseDouble throws.
     */
    private void startNavigation(String destName, String destLat, String destLng) {
        Poi start = new Poi("当前位置", new LatLng(Double.parseDouble(UserPrefs.getLatitude()), Double.parseDouble(UserPrefs.getLongtitude())), "");
        Poi end = new Poi(destName, new LatLng(Double.parseDouble(destLat), Double.parseDouble(destLng)), "");

        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);

        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(this, params, new NaviInfoCallbackAdapter());
    }

    @Override
    protected void initData() {
        // Requests both the appointment detail and the profile; qryMineSuccess receives the
        // profile response.
        getPresenter().qryMyAppointmentDetail(orderNum);
        getPresenter().qryMine();
    }

    @NotNull
    @Override
    protected String initView() {
        orderType = getIntent().getIntExtra("type", 1);
        orderNum = getIntent().getStringExtra("order_num");
        // A type outside 1 to 3 leaves the button with its layout text, and onClick then does
        // nothing.
        switch (orderType) {
            case 1:
                tvConfirm.setText("导航去维修厂");
                break;
            case 2:
                tvConfirm.setText("去评价");
                break;
            case 3:
                tvConfirm.setVisibility(View.GONE);
                break;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_detail;
    }

    /**
     * Writes the keys "order_num" and "type" that initView reads. MyAppointmentActivity passes
     * type 1, 2 or 3.
     */
    public static void start(Context ctx, int type, String orderNum) {
        ctx.startActivity(new Intent(ctx, MyAppointmentDetailActivity.class).putExtra("order_num", orderNum).putExtra("type", type));
    }

    /**
     * Stores the response before filling the views so the confirm button can use it. The header
     * price and the order total both show fee_price, and the paid line shows fee_actual, each
     * formatted through MoneyUtils.changeF2Y.
     */
    public void qryMyAppointmentDetailSuccess(MyAppointmentDetailResp.DataBean data) {
        detail=data;
        ImageLoader.loadImage(this, data.getCover(), ivImg);
        tvPName.setText(data.getRepair_plant_name());
        tvPPrice.setText("¥" + MoneyUtils.changeF2Y(this, data.getFee_price()));
        tvAppointmentCode.setText(data.getCodeX());
        tvAppointmentDate.setText("预约时间：" + data.getAppoint_time_f());
        // user_car_info is used without a check, so a response without it throws
        // NullPointerException here and the fields after it stay unset.
        MyAppointmentDetailResp.DataBean.UserCarInfoBean car = data.getUser_car_info();
        tvModel.setText("型号：" + car.getCar_model());
        tvLisenceCode.setText("车牌号：" + car.getCar_plate());
        tvFrameCode.setText("车架号：" + car.getVin_no());
        tvValidity.setText("有效期：" + data.getTime_frame());
        tvOrderNum.setText("订单号：" + data.getM_order_num());
        tvOrderDate.setText("下单时间：" + data.getCreate_time_f());
        tvTotalPrice.setText("订单总价：¥" + MoneyUtils.changeF2Y(this, data.getFee_price()));
        tvDiscount.setText("折扣券：" + data.getCoupon_name());
        tvRealPrice.setText("实际付款：¥" + MoneyUtils.changeF2Y(this, data.getFee_actual()));
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // Type 3 has no case because its button is hidden. The null checks ignore taps made before
        // the detail has loaded.
        switch (orderType) {
            case 1:
                if (detail == null) {
                    return;
                }
                startNavigation(detail.getRepair_plant_address(),detail.getRepair_plant_lat(),detail.getRepair_plant_lng());
                break;
            case 2:
                if (detail == null) {
                    return;
                }
                // The evaluation screen receives both the order number and the whole detail object
                // as extras.
                startActivity(new Intent(this, EvaluateActivity.class).putExtra("order_num", detail.getM_order_num()).putExtra("bean", detail));
                break;
        }
    }

    public void qryMineSuccess(MineResp.DataBean bean) {}
}

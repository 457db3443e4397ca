package com.welvozo.car98.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.VinResp;
import com.welvozo.car98.common.dialog.AppointmentPriceDialog;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.lib.helper.ImageUtils;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;
import com.welvozo.car98.ui.home.SelectCouponsActivity;
import com.welvozo.car98.ui.mine.EvaluateActivity;
import com.welvozo.car98.ui.mine.MyAppointmentActivity;
import com.welvozo.car98.ui.mine.PayAppointmentActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules booking rests on: VIN photos, prices, coupons, cars, paying, closing and reviewing. */
public class BookingRulesTest extends BookingTest {

    /** The VIN the server reads from a photo sent as the plant page sends it (Base64). */
    private static String vinOf(File photo) {
        VinResp resp = RetrofitClient.getService().qryVin(UserPrefs.getUserId(), UserPrefs.getToken(),
                ImageUtils.imageToBase64(photo.getAbsolutePath())).blockingGet();
        return resp.getCode() == 200 ? resp.getData().getVinNo() : resp.getMsg();
    }

    @Test
    public void vinPhotosPricesAndCars() throws Exception {
        logInHere();
        assertEquals("LFV2A21K9G4000001", vinOf(picture("vin.png", barcode("LFV2A21K9G4000001"))));
        assertEquals("未识别到车架号", vinOf(picture("blank.png", plain(0xFFFFFF))));

        // a VIN typed twice is the same car; its prices come with the first preselected
        String carId = car("LFV2A21K9G4000001");
        assertEquals(carId, car("lfv2a21k9g4000001"));
        String[] chosen = new String[2];
        MyAppointmentActivity host = start(MyAppointmentActivity.class);
        AppointmentPriceDialog prices = new AppointmentPriceDialog(host, carId, (id, price) -> {
            chosen[0] = id;
            chosen[1] = price;
        });
        prices.show();
        idleUntil(() -> viewWithText(dialog(), "¥599.00") != null);
        clickText(dialog(), "¥599.00");
        clickText(dialog(), "确定");
        assertEquals("2", chosen[0]);
        assertEquals("599.00", chosen[1]);

        // another user's car can't be booked
        logInHere();
        AppointmentOrderActivity order = orderScreen(carId);
        click(order, R.id.tv_appoin_time);
        clickText(dialog(), "确定");
        click(order, R.id.tv_commit);
        awaitToast("车辆不存在");
    }

    @Test
    public void couponsPayingClosingAndReviewing() {
        String phone = logInHere();
        String carId = car("LFV2A21K9G4000002");
        String coupon = str(user(phone).coupons.get(0), "coupon_id");
        String paid = book(carId, coupon);

        // a spent coupon is offered no more, and can't be used twice
        SelectCouponsActivity coupons = start(SelectCouponsActivity.class);
        idleUntil(() -> viewWithText(coupons.getWindow().getDecorView(), "暂无可用的折扣券") != null);
        assertEquals("优惠券不可用", RetrofitClient.getService().postAppointmentOrder(UserPrefs.getUserId(),
                UserPrefs.getToken(), String.valueOf(System.currentTimeMillis() / 1000 + 3600), coupon, carId,
                str(plant(), "repair_plant_id"), "1").blockingGet().getMsg());

        // a paid appointment isn't paid again
        setStatus(phone, paid, 2);
        PayAppointmentActivity pay = start(PayAppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayAppointmentActivity.class).putExtra("order_num", paid));
        idleUntil(() -> !text(pay, R.id.tv_orderNum).isEmpty());
        click(pay, R.id.tv_confirm);
        clickText(dialog(), "确认支付");
        awaitToast("订单已支付");

        // an unpaid one past its pay window closes: it moves to 已使用 and shows no action
        String late = book(carId, "0");
        appointment(phone, late).addProperty("close_time", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        MyAppointmentActivity list = start(MyAppointmentActivity.class);
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(1).select();
        idleUntil(() -> rows(list, R.id.recyclerView) == 1 && list.findViewById(R.id.tvName) != null);
        View row = row(list, R.id.recyclerView, 0);
        assertEquals(-1, appointment(phone, late).get("status").getAsInt());
        for (int id : new int[]{R.id.orderStatus, R.id.btnNav, R.id.tvStatus, R.id.tvDone}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        click(row);
        assertNull(nextStarted(list));

        // only a used appointment can be reviewed, once
        EvaluateActivity review = start(EvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EvaluateActivity.class).putExtra("order_num", paid).putExtra("bean", new com.welvozo.car98.bean.resp.MyAppointmentDetailResp.DataBean()));
        type(review, R.id.et_content, "还没去");
        click(review, R.id.tv_submit);
        awaitToast("该预约还不能评价");
        setStatus(phone, paid, 4);
        click(review, R.id.tv_submit);
        awaitToast("已经评价过了");
    }
}

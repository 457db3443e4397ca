package com.welvozo.car98.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AmapRouteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;
import com.welvozo.car98.ui.home.SelectCouponsActivity;
import com.welvozo.car98.ui.mine.MyAppointmentActivity;
import com.welvozo.car98.ui.mine.MyAppointmentDetailActivity;
import com.welvozo.car98.ui.mine.PayAppointmentActivity;
import com.welvozo.car98.ui.mine.SuccessAppointActivity;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;

/** B7 booking on the order screen, B8 paying (right away and later), D3 my appointments. */
public class BookAndPayTest extends BookingTest {

    @After
    public void resetAlipay() {
        PayTask.reset();
    }

    @Test
    public void bookWithTimeAndCouponThenPayByWeChat() throws Exception {
        String phone = logInHere();
        String carId = car("LSVNV2182E2100002");
        AppointmentOrderActivity order = orderScreen(carId);
        assertEquals("到店保养", text(order, R.id.tv_name));
        assertEquals("¥299.00", text(order, R.id.tv_total_price));

        click(order, R.id.tv_commit);
        assertEquals("请选择预约时间", toast());
        click(order, R.id.tv_appoin_time);
        clickText(dialog(), "确定");
        String time = text(order, R.id.tv_appoin_time);
        assertFalse(time.isEmpty());

        // the coupon lowers the total shown
        click(order, R.id.tv_discount);
        Intent request = nextStarted(order);
        SelectCouponsActivity coupons = start(SelectCouponsActivity.class, request);
        idleUntil(() -> coupons.findViewById(R.id.tv_tips) != null);
        assertEquals("8.5折", text(coupons, R.id.tv_discount));
        click(row(coupons, R.id.recycler_view, 0));
        shadowOf(order).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("新人保养折扣券", text(order, R.id.tv_discount));
        assertEquals("¥254.15", text(order, R.id.tv_total_price));

        click(order, R.id.tv_commit);
        idleUntil(() -> !user(phone).appointments.isEmpty());
        JsonObject a = user(phone).appointments.get(0);
        assertEquals(1, a.get("status").getAsInt());
        assertEquals("25415", str(a, "fee_actual"));
        assertEquals("新人保养折扣券", str(a, "coupon_name"));
        assertEquals(carId, str(a, "user_car_id"));
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(str(a, "appoint_time")) * 1000));
        assertEquals("used", str(user(phone).coupons.get(0), "status"));

        // pay right away: WeChat (preselected) answers paid to WXPayEntryActivity
        idleUntil(() -> viewWithText(dialog(), "¥254.15") != null);
        clickText(dialog(), "确认支付");
        idle();
        weChatPays(0);
        assertEquals(SuccessAppointActivity.class.getName(), startedClass(order));
        assertTrue(order.isFinishing());
        SuccessAppointActivity done = start(SuccessAppointActivity.class,
                new Intent(order, SuccessAppointActivity.class).putExtra("title", "预约成功").putExtra("desc", "预约成功"));
        assertEquals("预约成功", text(done, R.id.tv_desc));
        click(done, R.id.btn_done);
        assertEquals(MyAppointmentActivity.class.getName(), startedClass(done));
    }

    @Test
    public void myAppointmentsByStatusAndPayingLater() {
        String phone = logInHere();
        String carId = car("LSVNV2182E2100003");
        String unpaid = book(carId, "0");
        String paid = book(carId, "0");
        String used = book(carId, "0");
        setStatus(phone, paid, 2);
        setStatus(phone, used, 3);

        MyAppointmentActivity list = start(MyAppointmentActivity.class);
        idleUntil(() -> rows(list, R.id.recyclerView) == 2 && list.findViewById(R.id.tvName) != null);
        View paidRow = row(list, R.id.recyclerView, 0);
        View unpaidRow = row(list, R.id.recyclerView, 1);
        assertEquals("预约码：" + str(appointment(phone, paid), "code"), ((android.widget.TextView) paidRow.findViewById(R.id.tvCode)).getText().toString());
        assertEquals(View.VISIBLE, paidRow.findViewById(R.id.btnNav).getVisibility());
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.orderStatus).getVisibility());
        click(paidRow.findViewById(R.id.btnNav));
        Intent route = nextStarted(list);
        assertEquals(AmapRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(str(plant(), "address"), route.getStringExtra(AmapRouteActivity.EXTRA_END_NAME));
        click(paidRow);
        Intent detail = nextStarted(list);
        assertEquals(MyAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));

        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(1).select();
        idleUntil(() -> rows(list, R.id.recyclerView) == 1 && list.findViewById(R.id.tvName) != null);
        click(row(list, R.id.recyclerView, 0));
        detail = nextStarted(list);
        assertEquals(used, detail.getStringExtra("order_num"));
        assertEquals(2, detail.getIntExtra("type", 0));

        // the unpaid one opens the pay screen with its countdown
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(0).select();
        idleUntil(() -> rows(list, R.id.recyclerView) == 2 && list.findViewById(R.id.tvName) != null);
        click(row(list, R.id.recyclerView, 1));
        Intent payIntent = nextStarted(list);
        assertEquals(PayAppointmentActivity.class.getName(), payIntent.getComponent().getClassName());
        PayAppointmentActivity pay = start(PayAppointmentActivity.class, payIntent);
        idleUntil(() -> !text(pay, R.id.tv_orderNum).isEmpty());
        assertEquals("订单号：" + unpaid, text(pay, R.id.tv_orderNum));
        assertEquals("车架号：LSVNV2182E2100003", text(pay, R.id.tv_frameCode));
        assertEquals("实际付款：¥299.00", text(pay, R.id.tv_realPrice));
        assertTrue(((cn.iwgang.countdownview.CountdownView) pay.findViewById(R.id.mCountdownTimer)).getRemainTime() > 0);

        // Alipay answers unpaid: nothing is paid and the screen stays
        click(pay, R.id.tv_confirm);
        clickText(dialog(), "支付宝支付");
        clickText(dialog(), "确认支付");
        awaitToast("用户中途取消");
        assertEquals(1, PayTask.getPayCount());
        assertFalse(pay.isFinishing());
        assertEquals(1, appointment(phone, unpaid).get("status").getAsInt());

        click(pay, R.id.tv_confirm);
        clickText(dialog(), "确认支付");
        idle();
        weChatPays(0);
        assertEquals(SuccessAppointActivity.class.getName(), startedClass(pay));
    }
}

/*
 * Drives the booking screens end to end against the server state that the tests read and edit:
 * booking from the order screen with a time and a coupon, and paying at once or later from the
 * appointment list. Screens opened by the app are not followed automatically. The tests take each
 * started intent, build that activity from it with start, and pass results back by hand with
 * receiveResult. Requests can be held and released to test what happens before a reply arrives. A
 * lock on state() guards edits made while a request is in flight.
 */
package com.welvozo.car98.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AmapRouteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.home.AppointmentDetailActivity;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;
import com.welvozo.car98.ui.home.SelectCouponsActivity;
import com.welvozo.car98.ui.mine.MyAppointmentActivity;
import com.welvozo.car98.ui.mine.MyCarsActivity;
import com.welvozo.car98.ui.mine.MyAppointmentDetailActivity;
import com.welvozo.car98.ui.mine.PayAppointmentActivity;
import com.welvozo.car98.ui.mine.SuccessAppointActivity;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** B7 booking on the order screen, B8 paying (right away and later), D3 my appointments (a closed one too). */
public class BookAndPayTest extends BookingTest {

    @Test
    public void bookWithTimeAndCouponThenPayByWeChat() throws Exception {
        String phone = logInHere();
        String carId = car("LSVNV2182E2100002");
        AppointmentOrderActivity order = orderScreen(carId);
        assertEquals("到店保养", text(order, R.id.tv_name));
        assertEquals("¥299.00", text(order, R.id.tv_total_price));

        // Committing without a chosen time is refused with a toast before any request goes out.
        click(order, R.id.tv_commit);
        assertEquals("请选择预约时间", toast());
        click(order, R.id.tv_appoin_time);
        // Confirms the time picker's preset value. The test then only checks that the field is no
        // longer empty, not which time it holds.
        clickText(dialog(), "确定");
        String time = text(order, R.id.tv_appoin_time);
        assertFalse(time.isEmpty());

        // the coupon lowers the total shown
        click(order, R.id.tv_discount);
        Intent request = nextStarted(order);
        // The coupon screen is built from the intent the order screen started. tv_tips appearing
        // signals that its list has loaded.
        SelectCouponsActivity coupons = start(SelectCouponsActivity.class, request);
        idleUntil(() -> coupons.findViewById(R.id.tv_tips) != null);
        assertEquals("8.5折", text(coupons, R.id.tv_discount));
        click(row(coupons.findViewById(R.id.recycler_view), 0));
        // Robolectric does not deliver a result between activities built separately, so the coupon
        // screen's result code and intent are fed back to the order screen here.
        shadowOf(order).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("新人保养折扣券", text(order, R.id.tv_discount));
        // An 8.5折 coupon on ¥299.00 gives 299 × 0.85 = 254.15.
        assertEquals("¥254.15", text(order, R.id.tv_total_price));

        // Waits for the profile to load before the commit; the commit is only checked after this
        // point.
        awaitProfile(order);
        click(order, R.id.tv_commit);
        idleUntil(() -> !user(phone).appointments.isEmpty());
        JsonObject a = user(phone).appointments.get(0);
        assertEquals(1, a.get("status").getAsInt());
        // The server stores the actual fee in cents: ¥254.15 becomes "25415".
        assertEquals("25415", str(a, "fee_actual"));
        assertEquals("新人保养折扣券", str(a, "coupon_name"));
        assertEquals(carId, str(a, "user_car_id"));
        // appoint_time is stored in seconds, so it is multiplied by 1000 to milliseconds before
        // formatting. It must equal the time the picker put on screen.
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(str(a, "appoint_time")) * 1000));
        // Booking with the coupon marks it used.
        assertEquals("used", str(user(phone).coupons.get(0), "status"));

        // pay right away: WeChat (preselected) answers paid to WXPayEntryActivity
        idleUntil(() -> viewWithText(dialog(), "¥254.15") != null);
        clickText(dialog(), "确认支付");
        idle();
        weChatPays(0);
        // A successful payment starts the success screen and finishes the order screen.
        started(order, SuccessAppointActivity.class);
        assertTrue(order.isFinishing());
        // The success screen is started by hand with title and desc extras, because the intent the
        // app started is not replayed here.
        SuccessAppointActivity done = start(SuccessAppointActivity.class,
                new Intent(order, SuccessAppointActivity.class).putExtra("title", "预约成功").putExtra("desc", "预约成功"));
        assertEquals("预约成功", text(done, R.id.tv_desc));
        click(done, R.id.btn_done);
        started(done, MyAppointmentActivity.class);
    }

    @Test
    public void myAppointmentsByStatusAndPayingLater() {
        String phone = logInHere();
        String carId = car("LSVNV2182E2100003");
        // "0" books without a coupon. All three start unpaid; two are then moved outside the app
        // to paid (2) and used (3).
        String unpaid = book(carId, "0");
        String paid = book(carId, "0");
        String used = book(carId, "0");
        setStatus(phone, paid, 2);
        setStatus(phone, used, 3);

        MyAppointmentActivity list = start(MyAppointmentActivity.class);
        // Tab 0 lists the unpaid and the paid one but not the used one. Waiting for tvName as well
        // ensures the rows are bound, not just the data set.
        idleUntil(() -> data(list.findViewById(R.id.recyclerView)).size() == 2 && list.findViewById(R.id.tvName) != null);
        // The paid appointment comes first, at row 0, and the unpaid one second, at row 1.
        View paidRow = row(list.findViewById(R.id.recyclerView), 0);
        View unpaidRow = row(list.findViewById(R.id.recyclerView), 1);
        assertEquals("预约码：" + str(appointment(phone, paid), "code"), text(paidRow, R.id.tvCode));
        assertEquals(View.VISIBLE, paidRow.findViewById(R.id.btnNav).getVisibility());
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.orderStatus).getVisibility());
        click(paidRow.findViewById(R.id.btnNav));
        // The navigation button routes to the plant. Its end name is the seeded plant's address,
        // and the route starts at the location set by logInHere.
        Intent route = started(list, AmapRouteActivity.class);
        assertEquals(str(plant(), "address"), route.getStringExtra(AmapRouteActivity.EXTRA_END_NAME));
        click(paidRow);
        Intent detail = started(list, MyAppointmentDetailActivity.class);
        // Opening a paid appointment passes type 1 to the detail screen; a used one (below) passes
        // type 2 and its order number.
        assertEquals(1, detail.getIntExtra("type", 0));

        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(1).select();
        idleUntil(() -> data(list.findViewById(R.id.recyclerView)).size() == 1 && list.findViewById(R.id.tvName) != null);
        click(row(list.findViewById(R.id.recyclerView), 0));
        detail = nextStarted(list);
        assertEquals(used, detail.getStringExtra("order_num"));
        assertEquals(2, detail.getIntExtra("type", 0));

        // the unpaid one opens the pay screen with its countdown
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(0).select();
        idleUntil(() -> data(list.findViewById(R.id.recyclerView)).size() == 2 && list.findViewById(R.id.tvName) != null);
        click(row(list.findViewById(R.id.recyclerView), 1));
        Intent payIntent = started(list, PayAppointmentActivity.class);
        // Holds the appointment info request, so the tap on tv_confirm happens while the screen
        // has no order data yet.
        Held held = hold("mealorder/get_info");
        PayAppointmentActivity pay = start(PayAppointmentActivity.class, payIntent);
        click(pay, R.id.tv_confirm); // before the appointment has come: nothing to pay yet
        held.release();
        // After release, tv_orderNum filling in marks the data as loaded.
        idleUntil(() -> !text(pay, R.id.tv_orderNum).isEmpty());
        awaitProfile(pay);
        assertEquals("订单号：" + unpaid, text(pay, R.id.tv_orderNum));
        assertEquals("车架号：LSVNV2182E2100003", text(pay, R.id.tv_frameCode));
        assertEquals("实际付款：¥299.00", text(pay, R.id.tv_realPrice));
        // The countdown was started with time left. Its remaining time is in milliseconds, and the
        // unpaid appointment was booked for tomorrow.
        assertTrue(((cn.iwgang.countdownview.CountdownView) pay.findViewById(R.id.mCountdownTimer)).getRemainTime() > 0);

        // Alipay answers unpaid: nothing is paid and the screen stays
        click(pay, R.id.tv_confirm);
        clickText(dialog(), "支付宝支付");
        clickText(dialog(), "确认支付");
        awaitToast("用户中途取消");
        // Exactly one Alipay pay call was made. The appointment stays at status 1 and the screen
        // stays open.
        assertEquals(1, PayTask.getPayCount());
        assertFalse(pay.isFinishing());
        assertEquals(1, appointment(phone, unpaid).get("status").getAsInt());

        // The pay dialog is opened again and confirmed without picking a method. This second time
        // payment goes through weChatPays and ends on the success screen.
        click(pay, R.id.tv_confirm);
        clickText(dialog(), "确认支付");
        idle();
        weChatPays(0);
        started(pay, SuccessAppointActivity.class);
    }

    @Test
    public void fromThePlantPagePickACarOrTypeAVinThenAPrice() throws Exception {
        String phone = logInHere();
        String carId = car("LSVNV2182E2100007");
        // The plant page is opened by an explicit component with the first plant's id; tvLocation
        // filling in shows the page has loaded.
        AppointmentDetailActivity page = start(AppointmentDetailActivity.class,
                new Intent().setClassName("com.welvozo.car98", AppointmentDetailActivity.class.getName())
                        .putExtra("id", str(plant(), "repair_plant_id")));
        idleUntil(() -> !text(page, R.id.tvLocation).isEmpty());
        click(page, R.id.btn_order);
        View carDialog = dialog();
        // Confirming the car dialog with an empty VIN field is refused with a toast.
        clickText(carDialog, "确定");
        assertEquals("车架号不能为空", toast());

        // a photo of the VIN plate goes to the server, which reads its code
        picture("plate.png", barcode("LSVNV2182E2100008"));
        click(carDialog.findViewById(R.id.photo_together_upload));
        pick(page, "plate.png");
        EditText vin = carDialog.findViewById(R.id.vin_input);
        // The picked plate photo is uploaded, and the code read from it fills vin_input.
        idleUntil(() -> text(vin).equals("LSVNV2182E2100008"));

        // a saved car picked from my cars
        click(carDialog.findViewById(R.id.album_together_upload));
        Intent request = nextStarted(page);
        // The my-cars screen is opened in select mode, so tapping a row returns the car instead of
        // opening it for editing.
        assertTrue(request.getBooleanExtra("IS_SELECT_MODE", false));
        MyCarsActivity cars = start(MyCarsActivity.class, request);
        idleUntil(() -> cars.findViewById(R.id.tv_name) != null);
        click(row(cars.findViewById(R.id.recyclerView), 0));
        shadowOf(page).receiveResult(request, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        // The returned car replaces the VIN read from the photo.
        assertEquals("LSVNV2182E2100007", text(vin));
        clickText(carDialog, "确定");
        idleUntil(() -> viewWithText(dialog(), "¥599.00") != null);
        clickText(dialog(), "¥599.00");
        clickText(dialog(), "确定");
        Intent order = started(page, AppointmentOrderActivity.class);
        assertEquals(carId, order.getStringExtra("id"));
        // Picking ¥599.00 chose price 2, and the order screen receives that id and price with the
        // picked car's id.
        assertEquals("2", order.getStringExtra("repair_price_id"));
        assertEquals("599.00", order.getStringExtra("price"));

        // a typed VIN becomes a car of the user's
        AppointmentDetailActivity again = start(AppointmentDetailActivity.class, page.getIntent());
        idleUntil(() -> !text(again, R.id.tvLocation).isEmpty());
        order = orderWithTypedVin(again, "LSVNV2182E2100009");
        assertEquals(str(user(phone).cars.get(0), "user_car_id"), order.getStringExtra("id"));
        assertEquals("LSVNV2182E2100009", str(user(phone).cars.get(0), "vin_no"));

        // on the page where a car was picked, another typed VIN is registered in its place
        order = orderWithTypedVin(page, "LSVNV2182E2100010");
        assertEquals(str(user(phone).cars.get(0), "user_car_id"), order.getStringExtra("id"));
        assertEquals("LSVNV2182E2100010", str(user(phone).cars.get(0), "vin_no"));

        // prices that fail to load (the car is gone meanwhile): the error shows and their dialog closes
        Held prices = hold("submitordermeal/get_repair_price");
        click(page, R.id.btn_order);
        ((EditText) dialog().findViewById(R.id.vin_input)).setText("LSVNV2182E2100011");
        clickText(dialog(), "确定");
        // Waits until the price request is actually pending before taking the price dialog and
        // editing state.
        idleUntil(prices::waiting);
        Dialog priceDialog = latestDialog();
        // The user's car list is changed under the state lock while the held request is waiting.
        synchronized (state()) {
            user(phone).cars.remove(0);
        }
        prices.release();
        assertEquals("车辆不存在", toast());
        // The failure toasts the server's message and closes the price dialog that was waiting for
        // prices.
        assertFalse(priceDialog.isShowing());
    }

    /** On the plant page: 预约, a typed VIN, the first price; the order screen it opens. */
    private static Intent orderWithTypedVin(AppointmentDetailActivity page, String vin) {
        click(page, R.id.btn_order);
        ((EditText) dialog().findViewById(R.id.vin_input)).setText(vin);
        clickText(dialog(), "确定");
        // Waits until the dialog lists ¥299.00, meaning prices have loaded. The confirm that
        // follows uses the dialog's default choice, which the callers expect to be the first
        // price.
        idleUntil(() -> viewWithText(dialog(), "¥299.00") != null);
        clickText(dialog(), "确定");
        return nextStarted(page);
    }

    @Test
    public void aSpentCouponIsOfferedNoMoreAndAnUnpaidAppointmentPastItsWindowCloses() {
        String phone = logInHere();
        String carId = car("LFV2A21K9G4000002");
        // Booking with the user's first coupon spends it, so the coupon screen then shows its
        // empty-list text.
        book(carId, str(user(phone).coupons.get(0), "coupon_id"));
        SelectCouponsActivity coupons = start(SelectCouponsActivity.class);
        idleUntil(() -> viewWithText(root(coupons), "暂无可用的折扣券") != null);

        // past its pay window it moves to 已使用 and shows no action
        String late = book(carId, "0");
        // close_time is one second in the past (seconds since the epoch), so the unpaid
        // appointment's pay window is already over. The edit is made directly in the server's
        // state.
        appointment(phone, late).addProperty("close_time", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        MyAppointmentActivity list = start(MyAppointmentActivity.class);
        idleUntil(() -> list.findViewById(R.id.tvName) != null);
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(1).select();
        String code = "预约码：" + str(appointment(phone, late), "code");
        // Tab 1 shows the closed appointment. The wait checks for its code, not just any row.
        idleUntil(() -> list.findViewById(R.id.tvCode) != null && text(list, R.id.tvCode).equals(code));
        View row = row(list.findViewById(R.id.recyclerView), 0);
        // Listing it set the server-side status to -1.
        assertEquals(-1, appointment(phone, late).get("status").getAsInt());
        for (int id : new int[]{R.id.orderStatus, R.id.btnNav, R.id.tvStatus, R.id.tvDone}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        click(row);
        // Tapping a closed row starts nothing.
        assertNull(nextStarted(list));
    }
}

/*
 * Drives the appointment detail and review screens end to end against the server. Each test books
 * a car, sets the booking's status on the server, opens the detail screen in a chosen mode, and
 * then checks the screen's text and the activities it starts. detail() starts the screen and waits
 * for the order to load before anything is read. reviewOf() books a fresh car, marks it used, and
 * returns the intent that the 去评价 button starts, which each review test then launches in its own
 * way. After submitting, the review test reads the plant back from the server to check what was
 * stored.
 */
package com.welvozo.car98.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AmapRouteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.mine.EvaluateActivity;
import com.welvozo.car98.ui.mine.MyAppointmentDetailActivity;
import com.welvozo.car98.ui.mine.SuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** D4 one appointment, D5 reviewing a used one with pictures and a video. */
public class ReviewTest extends BookingTest {

    private static MyAppointmentDetailActivity detail(int type, String orderNum) {
        MyAppointmentDetailActivity page = start(MyAppointmentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAppointmentDetailActivity.class)
                        .putExtra("type", type).putExtra("order_num", orderNum));
        // The order number is filled in only when the detail request returns, so an empty field
        // means the screen is still loading; reading earlier would compare against blank text.
        idleUntil(() -> !text(page, R.id.tv_orderNum).isEmpty());
        return page;
    }

    @Test
    public void viewOneAppointment() {
        String phone = logInHere();
        // Booking uses the first coupon the logged-in user holds, which is why the paid price
        // below is discounted.
        String orderNum = book(car("LSVNV2182E2100004"), user(phone).coupons.get(0).get("coupon_id").getAsString());
        setStatus(phone, orderNum, 2);
        JsonObject a = appointment(phone, orderNum);

        MyAppointmentDetailActivity page = detail(1, orderNum);
        assertEquals(str(plant(), "name"), text(page, R.id.tv_pName));
        assertEquals("¥299.00", text(page, R.id.tv_pPrice));
        assertEquals(str(a, "code"), text(page, R.id.tv_appointmentCode));
        assertEquals("预约时间：" + str(a, "appoint_time_f"), text(page, R.id.tv_appointmentDate));
        assertEquals("车架号：LSVNV2182E2100004", text(page, R.id.tv_frameCode));
        assertEquals("有效期：" + str(a, "time_frame"), text(page, R.id.tv_validity));
        assertEquals("订单号：" + orderNum, text(page, R.id.tv_orderNum));
        assertEquals("下单时间：" + str(a, "create_time_f"), text(page, R.id.tv_orderDate));
        assertEquals("订单总价：¥299.00", text(page, R.id.tv_totalPrice));
        assertEquals("折扣券：新人保养折扣券", text(page, R.id.tv_discount));
        // 254.15 is the 299.00 total times 0.85, the discount applied by the 新人保养折扣券 coupon named
        // just above.
        assertEquals("实际付款：¥254.15", text(page, R.id.tv_realPrice));
        assertEquals("导航去维修厂", text(page, R.id.tv_confirm));
        click(page, R.id.tv_confirm);
        Intent route = started(page, AmapRouteActivity.class);
        // The route's end latitude is printed as text and compared with the plant's stored lat
        // string, so both must print the same way.
        assertEquals(str(plant(), "lat"), String.valueOf(route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LAT, 0)));

        // For the same order, mode 3 hides the action button, mode 1 shows navigation and mode 2
        // shows the review button.
        assertEquals(View.GONE, detail(3, orderNum).findViewById(R.id.tv_confirm).getVisibility());
        MyAppointmentDetailActivity used = detail(2, orderNum);
        assertEquals("去评价", text(used, R.id.tv_confirm));
        click(used, R.id.tv_confirm);
        Intent review = started(used, EvaluateActivity.class);
        assertEquals(orderNum, review.getStringExtra("order_num"));
    }

    /** A used appointment of phone's (logged in) new car with vin: the review screen its 去评价 opens. */
    private static Intent reviewOf(String phone, String vin) {
        // Each caller passes its own VIN so that each test books a separate car; the coupon id "0"
        // is passed instead of one of the user's coupons.
        String orderNum = book(car(vin), "0");
        setStatus(phone, orderNum, 3);
        MyAppointmentDetailActivity used = detail(2, orderNum);
        click(used, R.id.tv_confirm);
        // The review screen is returned as an intent rather than started, so callers can choose
        // between start() and a controller they can tear down themselves.
        return nextStarted(used);
    }

    @Test
    public void reviewAUsedAppointmentWithAPictureAndAVideo() throws Exception {
        String phone = logInHere();
        Intent opened = reviewOf(phone, "LSVNV2182E2100005");
        String orderNum = opened.getStringExtra("order_num");
        EvaluateActivity review = start(EvaluateActivity.class, opened);
        assertEquals(str(plant(), "name"), text(review, R.id.tv_name));
        assertEquals("¥299.00", text(review, R.id.tv_price));

        // Submitting with no text is refused with a toast, before any file is picked.
        click(review, R.id.tv_submit);
        assertEquals("请填写评价内容", toast());

        picture("engine.png", plain(0x22AA66));
        // Each pick goes through the last row, the add slot: tapping it opens a chooser dialog,
        // and its 图片 or 视频 entry decides what kind of file is picked.
        click(row(review.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_preview));
        clickText(dialog(), "图片");
        pick(review, "engine.png");
        picture("work.mp4", null);
        click(row(review.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_preview));
        clickText(dialog(), "视频");
        pick(review, "work.mp4");
        // Two picked files plus the add slot make three rows.
        assertEquals(3, review.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());

        ((cn.net.prilanor.base.views.RatingBar) review.findViewById(R.id.rating)).getChildAt(3).performClick();
        type(review, R.id.et_content, "师傅很专业，保养很快");
        click(review, R.id.tv_submit);
        // The screen finishing marks the end of the submit chain, so the success screen is checked
        // only after that.
        idleUntil(review::isFinishing);
        started(review, SuccessActivity.class);

        // the review is the plant's newest, with both files from the object store
        assertEquals(4, appointment(phone, orderNum).get("status").getAsInt());
        JsonObject posted = plant().getAsJsonArray("comments").get(0).getAsJsonObject();
        // The click on rating child index 3, the fourth star, is stored as the score "4".
        assertEquals("4", str(posted, "evaluate_score"));
        assertEquals("师傅很专业，保养很快", str(posted, "content"));
        JsonArray files = posted.getAsJsonArray("file_url");
        // The picture stays first and the video second, in the order they were added.
        assertEquals(2, files.size());
        assertTrue(files.get(1).getAsString().endsWith(".mp4"));
        // The video URL is fetched back to confirm that the uploaded bytes are stored, not just
        // the URL.
        assertEquals(12, fetch(files.get(1).getAsString()).length);
    }

    @Test
    public void nineFilesAtMostAndLeavingWhileTheyUpload() throws Exception {
        // The controller is kept so the screen can be paused, stopped and destroyed while an
        // upload is still running.
        ActivityController<EvaluateActivity> controller = Robolectric.buildActivity(EvaluateActivity.class,
                reviewOf(logInHere(), "LSVNV2182E2100006")).setup();
        EvaluateActivity review = controller.get();
        RecyclerView files = review.findViewById(R.id.recyclerView);
        picture("engine.png", plain(0x22AA66));
        // Each pass taps row i, which is the add slot while i files are already listed.
        for (int i = 0; i < 9; i++) {
            click(row(files, i).findViewById(R.id.iv_preview));
            clickText(dialog(), "图片");
            pick(review, "engine.png");
        }
        // With nine files, the tenth row hides its add button, so no tenth file can be picked.
        assertEquals(View.GONE, row(files, 9).findViewById(R.id.iv_preview).getVisibility());
        // one removed: the add slot shows again, and every picture keeps its thumbnail
        click(row(files, 0).findViewById(R.id.iv_delete));
        // After one of the nine is removed, row 8 is the add slot again, and rows 0 to 7 are the
        // remaining pictures.
        for (int i = 0; i < 9; i++) {
            assertEquals("row " + i, View.VISIBLE, row(files, i).findViewById(R.id.iv_preview).getVisibility());
        }

        // submitted, then left while the pictures upload
        type(review, R.id.et_content, "很好");
        click(review, R.id.tv_submit);
        // The screen is destroyed with uploads still under way. The loop below idles for about a
        // second so that late upload callbacks reach the destroyed screen, and the test fails only
        // if one of them throws.
        controller.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }
}

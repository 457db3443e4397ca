package com.welvozo.car98.booking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;
import com.welvozo.car98.wxapi.WXPayEntryActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the booking, cars and appointments tests: lists, dialogs, the picker, the server's state. */
public abstract class BookingTest extends AppTest {

    /** The row at position of the RecyclerView with id, laid out. */
    protected static View row(Activity activity, int id, int position) {
        idle();
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static int rows(Activity activity, int id) {
        idle();
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks what shows text under root (the nearest clickable view around it). */
    protected static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits until the screen has the user's profile (user/get_info), which its pay step reads. */
    protected static void awaitProfile(Activity screen) {
        idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(screen, "mineData") != null);
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A picture (or, for .mp4, a small video file) in the folder the picker offers. */
    protected static File picture(String name, BufferedImage image) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(
                name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        if (image != null) {
            ImageIO.write(image, "png", file);
        } else {
            java.nio.file.Files.write(file.toPath(), "\0\0\0\30ftypisom".getBytes("ISO-8859-1"));
        }
        return file;
    }

    protected static BufferedImage plain(int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 64, 48);
        return image;
    }

    /** A QR code of text, as a photo of the VIN plate's code shows it. */
    protected static BufferedImage barcode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return image;
    }

    /** Answers the picker activity opened last: ticks name, confirms, and hands the result back. */
    protected static void pick(Activity activity, String name) {
        Intent request = nextStarted(activity);
        assertNotNull("no picker opened", request);
        BoxingActivity picker = start(BoxingActivity.class, request);
        clickText(picker.getWindow().getDecorView(), name);
        clickText(picker.getWindow().getDecorView(), "确定(1/1)");
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The body of GET url, or null when not found. */
    protected static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Logs a new user in, with a location (the start of routes). */
    protected static String logInHere() {
        String phone = logIn();
        UserPrefs.setLng_Lat_CityName("121.47", "31.23", "上海");
        return phone;
    }

    protected static JsonObject plant() {
        return server().state().seed().getAsJsonArray("repair_plants").get(0).getAsJsonObject();
    }

    /** The logged-in user's car with vin, added as booking adds it; its user_car_id. */
    protected static String car(String vin) {
        return RetrofitClient.getService().postsAddCar(UserPrefs.getUserId(), UserPrefs.getToken(), vin)
                .blockingGet().getData().getUserCardId();
    }

    /** Books price 1 for the car at the first plant, tomorrow, as the order screen does. */
    protected static String book(String carId, String couponId) {
        AppointmentOrderResp resp = RetrofitClient.getService().postAppointmentOrder(UserPrefs.getUserId(),
                UserPrefs.getToken(), String.valueOf(System.currentTimeMillis() / 1000 + 86400), couponId, carId,
                str(plant(), "repair_plant_id"), "1").blockingGet();
        assertNotNull(resp.getMsg(), resp.getData());
        return resp.getData().getM_order_num();
    }

    /** The order screen as the plant page opens it: car, price 1 (¥299.00), the first plant and its offer. */
    protected static AppointmentOrderActivity orderScreen(String carId) {
        AppointmentDetailResp.DataBean plant = new AppointmentDetailResp.DataBean();
        plant.setRepair_plant_id(str(plant(), "repair_plant_id"));
        AppointmentDetailResp.DataBean.YouhuiBean offer = new AppointmentDetailResp.DataBean.YouhuiBean();
        offer.setName("到店保养");
        plant.setYouhui(offer);
        return start(AppointmentOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentOrderActivity.class)
                .putExtra("id", carId).putExtra("repair_price_id", "1").putExtra("price", "299.00").putExtra("bean", plant));
    }

    protected static State.User user(String phone) {
        return server().state().userByPhone(phone);
    }

    protected static JsonObject appointment(String phone, String orderNum) {
        for (JsonObject a : user(phone).appointments) {
            if (str(a, "m_order_num").equals(orderNum)) {
                return a;
            }
        }
        throw new AssertionError("no appointment " + orderNum);
    }

    /** What happened outside the app: paid (2), used at the plant (3), reviewed (4). */
    protected static void setStatus(String phone, String orderNum, int status) {
        synchronized (server().state()) {
            appointment(phone, orderNum).addProperty("status", status);
        }
    }

    /** WeChat answers a payment to WXPayEntryActivity, as its SDK delivers it. */
    protected static void weChatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + MyApp.WX_APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        start(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
        idle();
    }

    protected static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}

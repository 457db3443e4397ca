package com.welvozo.car98.booking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.car98.MyApp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.server.BackendServer;
import com.welvozo.car98.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.server.State;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the booking, cars and appointments tests: lists, the picker, pictures, the server's state. */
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
        RecyclerView rv = activity.findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    /** The first view under root showing exactly text. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text under root (or its nearest ancestor that takes clicks). */
    protected static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    // ---- the server's side

    /** Logs a new user in, with a location (for routes) and the profile booking reads. */
    protected static String logInHere() {
        String phone = logIn();
        UserPrefs.setLng_Lat_CityName("121.47", "31.23", "上海");
        if (RetrofitClient.getService().qryMine(UserPrefs.getUserId(), UserPrefs.getToken()).blockingGet().getCode() == 404) {
            // user/get_info belongs to the Mine issue; until it is in, answer what booking reads
            server().route("user/get_info", req -> {
                State.User u = server().state().requireUser(req);
                JsonObject data = new JsonObject();
                data.addProperty("user_id", u.id);
                data.addProperty("nickname", u.nickname);
                data.addProperty("is_password_pay", u.payPassword == null ? "no" : "yes");
                return BackendServer.ok(data);
            });
        }
        return phone;
    }

    /** A repair plant of the seed. */
    protected static JsonObject plant() {
        JsonObject seed = server().state().seed();
        if (!seed.has("repair_plants")) {
            JsonObject p = new JsonObject();
            p.addProperty("repair_plant_id", "1");
            p.addProperty("name", "徐汇汽修中心");
            p.addProperty("address", "上海市徐汇区漕溪北路1号");
            p.addProperty("lat", "31.19");
            p.addProperty("lng", "121.43");
            p.addProperty("cover", "");
            com.google.gson.JsonArray plants = new com.google.gson.JsonArray();
            plants.add(p);
            seed.add("repair_plants", plants);
        }
        return seed.getAsJsonArray("repair_plants").get(0).getAsJsonObject();
    }

    /** The logged-in user's car with vin, through the api as booking adds it; its user_car_id. */
    protected static String car(String vin) {
        return RetrofitClient.getService().postsAddCar(UserPrefs.getUserId(), UserPrefs.getToken(), vin)
                .blockingGet().getData().getUserCardId();
    }

    /** Books price 1 for the car at the seed's plant through the api, as the order screen does. */
    protected static String book(String carId, String couponId) {
        String time = String.valueOf(System.currentTimeMillis() / 1000 + 86400);
        AppointmentOrderResp resp = RetrofitClient.getService().postAppointmentOrder(UserPrefs.getUserId(),
                UserPrefs.getToken(), time, couponId, carId, str(plant(), "repair_plant_id"), "1").blockingGet();
        assertNotNull(resp.getMsg(), resp.getData());
        return resp.getData().getM_order_num();
    }

    protected static JsonObject appointment(String phone, String orderNum) {
        for (JsonObject a : user(phone).appointments) {
            if (str(a, "m_order_num").equals(orderNum)) {
                return a;
            }
        }
        throw new AssertionError("no appointment " + orderNum);
    }

    /** What the test says happened outside the app: paid (2), used at the plant (3), ... */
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        start(WXPayEntryActivity.class, intent);
        idle();
    }

    protected static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Writes a PNG picture into the app's Pictures (or Movies) folder, where the picker finds it. */
    protected static File picture(String name, BufferedImage image) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(
                name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        if (image != null) {
            ImageIO.write(image, "png", file);
        } else {
            java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        return file;
    }

    protected static BufferedImage plain(int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        return image;
    }

    /** A QR code of text, as a photo of the VIN plate's barcode would show it. */
    protected static BufferedImage barcode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }

    /**
     * Answers the picker that activity opened last (for requestCode): ticks the file named name on
     * the picker page, confirms, and hands the result back to activity.
     */
    protected static void pick(Activity activity, String name) {
        Intent request = nextStarted(activity);
        assertNotNull("no picker opened", request);
        BoxingActivity picker = start(BoxingActivity.class, request);
        picker.setTicked(name, true);
        clickText(picker.getWindow().getDecorView(), "确定(1/1)");
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The body of GET url from the stand-in, or null on 404. */
    protected static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    protected static State.User user(String phone) {
        return server().state().userByPhone(phone);
    }

    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}

/*
 * Shared helpers for the booking and cars tests. Pictures to pick are drawn with java.awt, and the
 * appointment and car setup is done through the app's own Retrofit service with blockingGet.
 * Helpers also read and change appointments directly in the server state held by the user's phone.
 * Status changes take the state() lock, the same lock the tests take around other edits.
 */
package com.welvozo.car98.booking;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.bean.resp.AppointmentDetailResp;
import com.welvozo.car98.bean.resp.AppointmentOrderResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AppointmentOrderActivity;

import java.awt.image.BufferedImage;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the booking, cars and appointments tests: lists, pictures, cars and appointments in the server's state. */
public abstract class BookingTest extends AppTest {

    protected static BufferedImage plain(int rgb) {
        // A 64×48 RGB image of one colour, enough to stand as a photo for an upload.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 64, 48);
        return image;
    }

    /** A QR code of text, as a photo of the VIN plate's code shows it. */
    protected static BufferedImage barcode(String text) throws Exception {
        // 400×400 modules. A set bit is painted black (0) and an unset one white (0xFFFFFF), so
        // the image can be read back as the encoded text.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return image;
    }

    /** Logs a new user in, with a location (the start of routes). */
    protected static String logInHere() {
        String phone = logIn();
        // Longitude 121.47 first, then latitude 31.23, then the city name, in the order the setter
        // takes them.
        UserPrefs.setLng_Lat_CityName("121.47", "31.23", "上海");
        return phone;
    }

    protected static JsonObject plant() {
        // The first plant in the seed data; every booking helper books there.
        return state().seed().getAsJsonArray("repair_plants").get(0).getAsJsonObject();
    }

    /** The logged-in user's car with vin, added as booking adds it; its user_car_id. */
    protected static String car(String vin) {
        // blockingGet waits on the calling thread for the reply. getUserCardId is the new car's
        // user_car_id, which booking calls need.
        return RetrofitClient.getService().postsAddCar(UserPrefs.getUserId(), UserPrefs.getToken(), vin)
                .blockingGet().getData().getUserCardId();
    }

    /** Books price 1 for the car at the first plant, tomorrow, as the order screen does. */
    protected static String book(String carId, String couponId) {
        // The appointment time is now in seconds plus 86400, one day later. "1" is the price id,
        // the same one orderScreen passes with ¥299.00.
        AppointmentOrderResp resp = RetrofitClient.getService().postAppointmentOrder(UserPrefs.getUserId(),
                UserPrefs.getToken(), String.valueOf(System.currentTimeMillis() / 1000 + 86400), couponId, carId,
                str(plant(), "repair_plant_id"), "1").blockingGet();
        // On a rejected booking, data is null and the assertion reports the server's msg.
        assertNotNull(resp.getMsg(), resp.getData());
        return resp.getData().getM_order_num();
    }

    /** The order screen as the plant page opens it: car, price 1 (¥299.00), the first plant and its offer. */
    protected static AppointmentOrderActivity orderScreen(String carId) {
        // The plant bean carries only the id and the offer name, which the order screen shows as
        // tv_name.
        AppointmentDetailResp.DataBean plant = new AppointmentDetailResp.DataBean();
        plant.setRepair_plant_id(str(plant(), "repair_plant_id"));
        AppointmentDetailResp.DataBean.YouhuiBean offer = new AppointmentDetailResp.DataBean.YouhuiBean();
        offer.setName("到店保养");
        plant.setYouhui(offer);
        return start(AppointmentOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentOrderActivity.class)
                .putExtra("id", carId).putExtra("repair_price_id", "1").putExtra("price", "299.00").putExtra("bean", plant));
    }

    protected static JsonObject appointment(String phone, String orderNum) {
        // A linear search of the user's appointments by m_order_num. A missing one fails the test
        // with an AssertionError, not with a null.
        for (JsonObject a : user(phone).appointments) {
            if (str(a, "m_order_num").equals(orderNum)) {
                return a;
            }
        }
        throw new AssertionError("no appointment " + orderNum);
    }

    /** What happened outside the app: paid (2), used at the plant (3), reviewed (4). */
    protected static void setStatus(String phone, String orderNum, int status) {
        synchronized (state()) {
            appointment(phone, orderNum).addProperty("status", status);
        }
    }

    /**
     * Gson's get returns null for a missing key, so a missing key fails here with a
     * NullPointerException.
     */
    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}

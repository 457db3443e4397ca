// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.list;
import static com.welvozo.car98.server.State.number;
import static com.welvozo.car98.server.State.page;
import static com.welvozo.car98.server.State.str;
import static com.welvozo.car98.server.State.yuan;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The user's cars, booking maintenance at a plant, the coupons offered when booking, paying and
 * following an appointment, reviewing it, and the OSS object store the app's uploads go to.
 *
 * <p>Seed key {@code repair_prices}: the maintenance packages (repair_price_id, name, cover,
 * maintain_price in fen) offered for a car. Plants come from the seed's {@code repair_plants}.
 * An appointment's status: 1 unpaid, 2 paid (to be used), 3 used (to be reviewed), 4 reviewed,
 * -1 closed unpaid. Payment stays client-side: unifiedorder answers pay parameters and the
 * appointment stays unpaid; a test marks it paid or used through {@link State.User#appointments}.
 */
public class BookingModule implements Module {

    /** How long an unpaid appointment stays open, in seconds. */
    static final long PAY_WINDOW = 30 * 60;
    /** How long a booked appointment is valid from its time, in days. */
    static final long VALID_DAYS = 30;
    private static final long DAY = 24 * 60 * 60;

    private State state;
    /** OSS objects by key (e.g. "app/user/file/1718-ab.jpg"): content type and bytes. */
    private final Map<String, Reply> objects = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("usercar/get_list", this::carList);
        server.route("usercar/get_info", this::carInfo);
        server.route("usercar/save", this::saveCar);
        server.route("usercar/delete", this::deleteCar);
        server.route("usercar/get_vin", this::readVin);
        server.route("submitordermeal/get_repair_price", this::repairPrices);
        server.route("submitordermeal/submit_order", this::submitOrder);
        server.route("paywxmeal/unifiedorder", this::wxPayInfo);
        server.route("payalimeal/unifiedorder", this::aliPayInfo);
        server.route("mealorder/order_list", this::appointmentList);
        server.route("mealorder/get_info", this::appointmentInfo);
        server.route("repairplantcomment/comment", this::comment);
        // OSS puts to an IP endpoint as PUT //<key>; the object is served back at /<key>
        server.routePrefix("//app/user/file/", this::object);
        server.routePrefix("/app/user/file/", this::object);
    }

    // ---- cars

    private Object carList(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            return ok(list(page(user.cars, req)));
        }
    }

    private Object carInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject car = car(user, req.param("user_car_id"));
            JsonObject data = car.deepCopy();
            data.add("img_url", car.get("cover"));
            return ok(data);
        }
    }

    /**
     * Two forms: vin_no alone (booking: the user's car with that VIN, added when new) answers its
     * user_car_id; with user_car_id, car_model, img_url and car_plate it adds ("" id) or edits a car.
     */
    private Object saveCar(Request req) {
        State.User user = state.requireUser(req);
        String vin = req.param("vin_no").trim().toUpperCase();
        if (vin.isEmpty()) {
            throw new ApiError(400, "车架号不能为空");
        }
        boolean full = req.params().containsKey("user_car_id");
        synchronized (state) {
            JsonObject car;
            if (full && !req.param("user_car_id").isEmpty()) {
                car = car(user, req.param("user_car_id"));
            } else {
                car = full ? null : carByVin(user, vin);
                if (car == null) {
                    car = new JsonObject();
                    car.addProperty("user_car_id", state.nextId("car"));
                    car.addProperty("car_model", "");
                    car.addProperty("car_plate", "");
                    car.addProperty("cover", "");
                    user.cars.add(0, car);
                }
            }
            car.addProperty("vin_no", vin);
            if (full) {
                car.addProperty("car_model", req.param("car_model").trim());
                car.addProperty("car_plate", req.param("car_plate").trim().toUpperCase());
                car.addProperty("cover", req.param("img_url").trim());
            }
            JsonObject data = new JsonObject();
            data.add("user_car_id", car.get("user_car_id"));
            return ok("保存成功", data);
        }
    }

    private Object deleteCar(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            user.cars.remove(car(user, req.param("user_car_id")));
            return ok("删除成功", new JsonObject());
        }
    }

    /** Reads the VIN from the barcode (QR, Code 128, ...) in the Base64 image. */
    private Object readVin(Request req) {
        state.requireUser(req);
        String text;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(req.param("image"));
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                throw new ApiError(400, "图片无法识别");
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            text = new MultiFormatReader().decode(bitmap, hints).getText().trim().toUpperCase();
        } catch (IllegalArgumentException | IOException e) {
            throw new ApiError(400, "图片无法识别");
        } catch (NotFoundException e) {
            throw new ApiError(400, "未识别到车架号");
        }
        if (!text.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw new ApiError(400, "未识别到车架号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("vin_no", text);
        return ok(data);
    }

    private JsonObject car(State.User user, String id) {
        for (JsonObject car : user.cars) {
            if (str(car, "user_car_id").equals(id)) {
                return car;
            }
        }
        throw new ApiError(400, "车辆不存在");
    }

    private static JsonObject carByVin(State.User user, String vin) {
        for (JsonObject car : user.cars) {
            if (str(car, "vin_no").equals(vin)) {
                return car;
            }
        }
        return null;
    }

    // ---- booking

    private Object repairPrices(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            car(user, req.param("user_car_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : prices()) {
                JsonObject price = e.getAsJsonObject().deepCopy();
                price.addProperty("maintain_price_f", yuan(price.get("maintain_price").getAsLong()));
                list.add(price);
            }
            return ok(list(list));
        }
    }

    private Object submitOrder(Request req) {
        State.User user = state.requireUser(req);
        long time = number(req.param("appoint_time"));
        long now = now();
        if (time <= 0) {
            throw new ApiError(400, "请选择预约时间");
        }
        if (time < now - 600) {
            throw new ApiError(400, "预约时间已过");
        }
        synchronized (state) {
            JsonObject car = car(user, req.param("user_car_id"));
            JsonObject plant = plant(req.param("repair_plant_id"));
            JsonObject price = price(req.param("repair_price_id"));
            JsonObject coupon = null;
            String couponId = req.param("coupon_id");
            if (!couponId.isEmpty() && !couponId.equals("0")) {
                coupon = usableCoupon(user, couponId);
            }
            long fee = price.get("maintain_price").getAsLong();
            long actual = fee;
            if (coupon != null) {
                // the same sum the order screen shows: fen × discount, cut to whole fen, at least 1
                actual = Math.max(1, (long) (fee * Double.parseDouble(str(coupon, "discount"))));
                coupon.addProperty("status", "used");
            }

            JsonObject appointment = new JsonObject();
            appointment.addProperty("m_order_num", "M" + State.date(now).replace("-", "") + state.nextId("appointment"));
            appointment.addProperty("code", String.format("%08d", State.randomInt(100_000_000)));
            appointment.addProperty("status", 1);
            appointment.addProperty("appoint_time", String.valueOf(time));
            appointment.addProperty("appoint_time_f", dateTime(time));
            appointment.addProperty("create_time", String.valueOf(now));
            appointment.addProperty("create_time_f", dateTime(now));
            appointment.addProperty("close_time", String.valueOf(now + PAY_WINDOW));
            appointment.addProperty("pay_time", "");
            appointment.addProperty("pay_time_f", "");
            appointment.addProperty("time_frame", State.date(time) + "至" + State.date(time + VALID_DAYS * DAY));
            appointment.addProperty("fee_price", String.valueOf(fee));
            appointment.addProperty("fee_price_f", yuan(fee));
            appointment.addProperty("fee_actual", String.valueOf(actual));
            appointment.addProperty("fee_actual_f", yuan(actual));
            appointment.addProperty("coupon_id", coupon == null ? "0" : str(coupon, "coupon_id"));
            appointment.addProperty("coupon_name", coupon == null ? "无" : str(coupon, "name"));
            appointment.addProperty("repair_price_id", str(price, "repair_price_id"));
            appointment.addProperty("repair_price_name", str(price, "name"));
            appointment.addProperty("repair_plant_id", str(plant, "repair_plant_id"));
            appointment.addProperty("repair_plant_name", str(plant, "name"));
            appointment.addProperty("repair_plant_address", str(plant, "address"));
            appointment.addProperty("repair_plant_lat", str(plant, "lat"));
            appointment.addProperty("repair_plant_lng", str(plant, "lng"));
            appointment.addProperty("cover", str(plant, "cover"));
            appointment.addProperty("user_car_id", str(car, "user_car_id"));
            JsonObject carInfo = new JsonObject();
            carInfo.add("car_model", car.get("car_model"));
            carInfo.add("car_plate", car.get("car_plate"));
            carInfo.add("vin_no", car.get("vin_no"));
            appointment.add("user_car_info", carInfo);
            user.appointments.add(0, appointment);

            JsonObject data = new JsonObject();
            data.add("m_order_num", appointment.get("m_order_num"));
            data.add("fee_actual", appointment.get("fee_actual"));
            data.add("fee_actual_f", appointment.get("fee_actual_f"));
            data.add("out_time", appointment.get("close_time"));
            data.addProperty("score", "0");
            return ok("预约成功", data);
        }
    }

    /** The user's coupon with this id when it can still be used; else ApiError 400. */
    private JsonObject usableCoupon(State.User user, String id) {
        for (JsonObject coupon : user.coupons) {
            if (str(coupon, "coupon_id").equals(id)) {
                if (!couponStatus(coupon, now()).equals("not_used")) {
                    throw new ApiError(400, "优惠券不可用");
                }
                return coupon;
            }
        }
        throw new ApiError(400, "优惠券不存在");
    }

    private static String couponStatus(JsonObject coupon, long now) {
        String status = str(coupon, "status");
        if (status.equals("not_used") && coupon.has("end_time") && number(str(coupon, "end_time")) < now) {
            return "overdue";
        }
        return status;
    }

    // ---- paying

    private Object wxPayInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            unpaid(user, req.param("m_order_num"));
            return ok(state.wxPay());
        }
    }

    private Object aliPayInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject appointment = unpaid(user, req.param("m_order_num"));
            JsonObject data = new JsonObject();
            data.addProperty("data", state.aliPay(str(appointment, "m_order_num"), str(appointment, "fee_actual_f"), str(appointment, "repair_plant_name")));
            return ok(data);
        }
    }

    private JsonObject unpaid(State.User user, String orderNum) {
        JsonObject appointment = appointment(user, orderNum);
        if (status(appointment) != 1) {
            throw new ApiError(400, status(appointment) == -1 ? "订单已关闭" : "订单已支付");
        }
        return appointment;
    }

    // ---- following an appointment

    /** wait: unpaid and paid ones; done: used, reviewed and closed ones. No paging. */
    private Object appointmentList(Request req) {
        State.User user = state.requireUser(req);
        String which = req.param("status");
        if (!which.equals("wait") && !which.equals("done")) {
            throw new ApiError(400, "状态错误");
        }
        synchronized (state) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject appointment : user.appointments) {
                int status = closeIfLate(appointment);
                if ((status == 1 || status == 2) == which.equals("wait")) {
                    list.add(appointment.deepCopy());
                }
            }
            return ok(list(list));
        }
    }

    private Object appointmentInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            return ok(appointment(user, req.param("m_order_num")).deepCopy());
        }
    }

    /** Reviews a used appointment: the review goes to its plant's reviews; the appointment is done. */
    private Object comment(Request req) {
        State.User user = state.requireUser(req);
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "请填写评价内容");
        }
        double score;
        try {
            score = Double.parseDouble(req.param("evaluate_score"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请选择评分");
        }
        if (score < 1 || score > 5) {
            throw new ApiError(400, "请选择评分");
        }
        synchronized (state) {
            JsonObject appointment = appointment(user, req.param("m_order_num"));
            if (status(appointment) != 3) {
                throw new ApiError(400, status(appointment) == 4 ? "已经评价过了" : "该预约还不能评价");
            }
            JsonArray files = new JsonArray();
            for (String url : req.param("file_url").split("\\|\\|")) {
                if (!url.trim().isEmpty()) {
                    files.add(url.trim());
                }
            }
            long now = now();
            JsonObject review = new JsonObject();
            review.addProperty("evaluate_score", String.valueOf(Math.round(score)));
            review.addProperty("headimg", user.avatar == null ? "" : user.avatar);
            review.addProperty("nickname", user.nickname);
            review.addProperty("create_time", dateTime(now));
            review.addProperty("content", content);
            review.add("file_url", files);
            addReview(plant(str(appointment, "repair_plant_id")), review);
            appointment.addProperty("status", 4);
            return ok("评价成功", new JsonObject());
        }
    }

    /** Newest first, as the plant's review list shows them. */
    private static void addReview(JsonObject plant, JsonObject review) {
        JsonArray old = plant.has("comments") ? plant.getAsJsonArray("comments") : new JsonArray();
        JsonArray reviews = new JsonArray();
        reviews.add(review);
        reviews.addAll(old);
        plant.add("comments", reviews);
    }

    private JsonObject appointment(State.User user, String orderNum) {
        for (JsonObject appointment : user.appointments) {
            if (str(appointment, "m_order_num").equals(orderNum)) {
                closeIfLate(appointment);
                return appointment;
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    /** An unpaid appointment closes (-1) when its pay window is over; its status. */
    private static int closeIfLate(JsonObject appointment) {
        if (status(appointment) == 1 && number(str(appointment, "close_time")) < now()) {
            appointment.addProperty("status", -1);
        }
        return status(appointment);
    }

    private static int status(JsonObject appointment) {
        return appointment.get("status").getAsInt();
    }

    // ---- plants and prices (seed)

    private JsonObject plant(String id) {
        JsonElement plants = state.seed().get("repair_plants");
        if (plants != null && plants.isJsonArray()) {
            for (JsonElement e : plants.getAsJsonArray()) {
                JsonObject plant = e.getAsJsonObject();
                if (str(plant, "repair_plant_id").equals(id)) {
                    return plant;
                }
            }
        }
        throw new ApiError(400, "维修厂不存在");
    }

    private JsonArray prices() {
        JsonElement prices = state.seed().get("repair_prices");
        return prices != null && prices.isJsonArray() ? prices.getAsJsonArray() : new JsonArray();
    }

    private JsonObject price(String id) {
        for (JsonElement e : prices()) {
            if (str(e.getAsJsonObject(), "repair_price_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "请选择保养项目");
    }

    // ---- the OSS object store

    private Object object(Request req) {
        String key = req.path;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        if (key.isEmpty() || key.contains("..")) {
            return Reply.text(400, "bad key");
        }
        switch (req.method) {
            case "PUT":
                if (!req.header("Authorization").startsWith("OSS ")) {
                    return Reply.text(403, "AccessDenied");
                }
                String type = req.header("Content-Type");
                objects.put(key, Reply.bytes(type.isEmpty() ? "application/octet-stream" : type, req.body));
                return new Reply(200, "application/xml", new byte[0]);
            case "GET":
            case "HEAD":
                Reply stored = objects.get(key);
                return stored != null ? stored : Reply.text(404, "NoSuchKey");
            default:
                return Reply.text(405, "MethodNotAllowed");
        }
    }

    // ---- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String dateTime(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }
}

// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.number;
import static com.welvozo.car98.server.State.yuan;
import static com.welvozo.car98.server.State.str;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The mall: goodstype/get_list, goods/get_list (by name and type, paged), goodsdetails/
 * ordinary_details, submitorder/get_info and submit_order, order/get_list, get_info and
 * confirm_receipt, and the pay info of an unpaid order: paywx/unifiedorder and payali/unifiedorder.
 * Also the addresses ({@link Addresses}), the goods pictures (/static/mall/NAME.png, a plain
 * colour per name) and the logistics page of a shipped order (/h5/logistics?order_num=).
 *
 * <p>Prices and coins are fen. Seed keys: "goods_types", "goods" (current_price, gold_percentage:
 * the coins a buyer earns per fen paid, mail_type "1" free delivery), "regions", "repair_plants"
 * (repair_plant_id, name, address, lng, lat: the pickup plants) and "pay_accounts". Orders are kept
 * in state.seed() under "product_orders".
 *
 * <p>Order status: "1" unpaid, "2" paid and waiting to ship, "3" shipped, "5" done, "6" paid and
 * waiting for pickup. An order stays unpaid until its payment is known: one fully covered by
 * coins is paid at once; an Alipay order string is paid when Alipay's billing stand-in
 * ({@link PayTask#isPaid}) says so, which this server asks (as a server asks Alipay for a trade's
 * state) whenever it answers about the order. The merchant's shipping is {@link #ship}.
 */
public class MallModule implements Module {

    static final String NOT_PAID = "1";
    static final String TO_SHIP = "2";
    static final String SHIPPED = "3";
    static final String DONE = "5";
    static final String TO_PICK_UP = "6";

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("goodstype/get_list", this::types);
        server.route("goods/get_list", this::goodsList);
        server.route("goodsdetails/ordinary_details", this::goodsDetails);
        server.route("submitorder/get_info", this::orderInfo);
        server.route("submitorder/submit_order", this::submitOrder);
        server.route("order/get_list", this::orderList);
        server.route("order/get_info", this::orderDetails);
        server.route("order/confirm_receipt", this::confirmReceipt);
        server.route("paywx/unifiedorder", this::wxPayInfo);
        server.route("payali/unifiedorder", this::aliPayInfo);
        server.routePrefix("/static/mall/", this::picture);
        server.routePrefix("/h5/logistics", this::logistics);
        new Addresses(state).register(server);
    }

    // ---------------------------------------------------------------- goods

    private Object types(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.seed().getAsJsonArray("goods_types")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.addProperty("img_url", url(req, type.get("img_url").getAsString()));
            list.add(type);
        }
        return ok(data("list", list));
    }

    private Object goodsList(Request req) {
        String name = req.param("name").trim();
        String typeId = req.param("type_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.seed().getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if ((name.isEmpty() || goods.get("name").getAsString().contains(name))
                    && (typeId.isEmpty() || goods.get("type_id").getAsString().equals(typeId))) {
                found.add(goods);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : State.page(found, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", goods.get("goods_id").getAsString());
            row.addProperty("name", goods.get("name").getAsString());
            row.addProperty("logo", url(req, goods.get("logo").getAsString()));
            long price = fen(goods, "current_price");
            long old = fen(goods, "old_price");
            row.addProperty("current_price", String.valueOf(price));
            row.addProperty("current_price_f", yuan(price));
            row.addProperty("old_price", String.valueOf(old));
            row.addProperty("old_price_f", yuan(old));
            long gold = reward(goods, price);
            row.addProperty("gold", String.valueOf(gold));
            row.addProperty("gold_f", yuan(gold));
            list.add(row);
        }
        JsonObject data = data("list", list);
        data.addProperty("total", found.size());
        return ok(data);
    }

    private Object goodsDetails(Request req) {
        JsonObject goods = goods(req.param("goods_id"));
        JsonObject data = new JsonObject();
        data.addProperty("goods_id", goods.get("goods_id").getAsString());
        data.addProperty("name", goods.get("name").getAsString());
        data.addProperty("logo", url(req, goods.get("logo").getAsString()));
        data.add("logos", urls(req, goods.getAsJsonArray("logos")));
        data.addProperty("desc", goods.get("desc").getAsString());
        data.add("desc_logos", urls(req, goods.getAsJsonArray("desc_logos")));
        long price = fen(goods, "current_price");
        data.addProperty("current_price", String.valueOf(price));
        data.addProperty("current_price_f", yuan(price));
        data.addProperty("mail_type", goods.get("mail_type").getAsString());
        return ok(data);
    }

    // ---------------------------------------------------------------- ordering

    /** The price for num, the coins usable on it, the reward rate and the nearest pickup plant. */
    private Object orderInfo(Request req) {
        State.User user = state.requireUser(req);
        JsonObject goods = goods(req.param("goods_id"));
        long fee = fen(goods, "current_price") * quantity(req.param("num"));
        long usable;
        synchronized (state) {
            usable = Math.min(user.coins, fee);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fee_price", String.valueOf(fee));
        data.addProperty("fee_price_f", yuan(fee));
        data.addProperty("use_gold", String.valueOf(usable));
        data.addProperty("use_gold_f", yuan(usable));
        data.addProperty("gold_percentage", goods.get("gold_percentage").getAsString());
        JsonObject plant = nearestPlant(req.param("lng"), req.param("lat"));
        if (plant == null) {
            data.add("repair_plant_info", JsonNull.INSTANCE);
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("repair_plant_id", plant.get("repair_plant_id").getAsString());
            info.addProperty("name", plant.get("name").getAsString());
            info.addProperty("address", plant.get("address").getAsString());
            data.add("repair_plant_info", info);
        }
        return ok(data);
    }

    /** Creates the order: picked up at repair_plant_id, or sent to user_address_id; use_gold "1" takes the coins. */
    private Object submitOrder(Request req) {
        State.User user = state.requireUser(req);
        JsonObject goods = goods(req.param("goods_id"));
        int num = quantity(req.param("num"));
        synchronized (state) {
            JsonObject order = new JsonObject();
            String plantId = req.param("repair_plant_id");
            String addressId = req.param("user_address_id");
            if (!plantId.isEmpty()) {
                JsonObject plant = plant(plantId);
                order.addProperty("repair_plant_id", plantId);
                order.addProperty("repair_plant_address", plant.get("name").getAsString() + "(" + plant.get("address").getAsString() + ")");
                order.addProperty("repair_plant_lat", plant.get("lat").getAsString());
                order.addProperty("repair_plant_lng", plant.get("lng").getAsString());
                order.addProperty("code", String.format("%06d", State.randomInt(1_000_000)));
            } else if (!addressId.isEmpty()) {
                order.add("user_address", Addresses.answer(Addresses.find(state, user, addressId)));
            } else {
                throw new ApiError(400, "请选择到店自提或快递配送");
            }
            long fee = fen(goods, "current_price") * num;
            long coins = "1".equals(req.param("use_gold")) ? Math.min(user.coins, fee) : 0;
            user.coins -= coins;
            long now = System.currentTimeMillis() / 1000;
            order.addProperty("order_num", new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + state.nextId("product_order"));
            order.addProperty("user_id", user.id);
            order.addProperty("goods_id", goods.get("goods_id").getAsString());
            order.addProperty("goods_name", goods.get("name").getAsString());
            order.addProperty("goods_logo", goods.get("logo").getAsString());
            order.addProperty("num", num);
            order.addProperty("fee_price", fee);
            order.addProperty("use_gold", coins);
            order.addProperty("fee_actual", fee - coins);
            order.addProperty("create_time", now);
            order.addProperty("status", NOT_PAID);
            order.add("ali_order_infos", new JsonArray());
            if (fee - coins <= 0) {
                paid(order);
            }
            store(state).add(order);
            return ok("下单成功", data("order_num", order.get("order_num").getAsString()));
        }
    }

    // ---------------------------------------------------------------- my orders

    /** status "not_finish": every order not done; otherwise the orders with that status. Newest first. */
    private Object orderList(Request req) {
        State.User user = state.requireUser(req);
        String status = req.param("status");
        synchronized (state) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : ordersOf(user)) {
                settle(order);
                String orderStatus = order.get("status").getAsString();
                if ("not_finish".equals(status) ? !DONE.equals(orderStatus) : orderStatus.equals(status)) {
                    found.add(0, order);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : State.page(found, req)) {
                JsonObject row = new JsonObject();
                row.addProperty("order_num", order.get("order_num").getAsString());
                row.addProperty("status", order.get("status").getAsString());
                row.addProperty("goods_name", order.get("goods_name").getAsString());
                row.addProperty("goods_logo", url(req, order.get("goods_logo").getAsString()));
                row.addProperty("fee_actual_f", yuan(order.get("fee_actual").getAsLong()));
                row.addProperty("code", str(order, "code"));
                row.addProperty("repair_plant_address", str(order, "repair_plant_address"));
                list.add(row);
            }
            return ok(data("list", list));
        }
    }

    private Object orderDetails(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject order = orderOf(user, req.param("order_num"));
            settle(order);
            JsonObject data = new JsonObject();
            data.addProperty("order_num", order.get("order_num").getAsString());
            data.addProperty("status", order.get("status").getAsString());
            data.addProperty("goods_name", order.get("goods_name").getAsString());
            data.addProperty("goods_logo", url(req, order.get("goods_logo").getAsString()));
            data.addProperty("num", order.get("num").getAsInt());
            data.addProperty("fee_price_f", yuan(order.get("fee_price").getAsLong()));
            data.addProperty("use_gold_f", yuan(order.get("use_gold").getAsLong()));
            data.addProperty("fee_actual_f", yuan(order.get("fee_actual").getAsLong()));
            data.addProperty("coupon_name", "无");
            data.addProperty("create_time_f", time(order.get("create_time").getAsLong()));
            data.addProperty("code", str(order, "code"));
            data.addProperty("repair_plant_address", str(order, "repair_plant_address"));
            data.addProperty("repair_plant_lat", str(order, "repair_plant_lat"));
            data.addProperty("repair_plant_lng", str(order, "repair_plant_lng"));
            if (order.has("user_address")) {
                data.add("user_address", order.get("user_address").deepCopy());
            }
            if (order.has("tracking_no")) {
                JsonObject shipping = new JsonObject();
                shipping.addProperty("company", order.get("shipping_company").getAsString());
                shipping.addProperty("tracking_no", order.get("tracking_no").getAsString());
                shipping.addProperty("open_url", url(req, "/h5/logistics?order_num=" + order.get("order_num").getAsString()));
                shipping.addProperty("append_js_code", "document.title='物流信息';");
                data.add("shipping_info", shipping);
            } else {
                data.add("shipping_info", JsonNull.INSTANCE);
            }
            return ok(data);
        }
    }

    private Object confirmReceipt(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject order = orderOf(user, req.param("order_num"));
            if (!SHIPPED.equals(order.get("status").getAsString())) {
                throw new ApiError(400, "订单尚未发货");
            }
            order.addProperty("status", DONE);
            order.addProperty("finish_time", System.currentTimeMillis() / 1000);
            return ok("确认收货成功", new JsonObject());
        }
    }

    /**
     * The merchant ships a paid delivery order (status "2"): it becomes "3" with a carrier and a
     * tracking number. The stand-in has no merchant screens; tests call this.
     */
    public static void ship(State state, String orderNum) {
        synchronized (state) {
            for (JsonObject order : orders(state)) {
                if (order.get("order_num").getAsString().equals(orderNum)) {
                    settle(order);
                    if (!TO_SHIP.equals(order.get("status").getAsString())) {
                        throw new IllegalStateException("order " + orderNum + " is not waiting to ship");
                    }
                    order.addProperty("status", SHIPPED);
                    order.addProperty("shipping_company", "顺丰速运");
                    order.addProperty("tracking_no", "SF" + String.format("%012d", Long.parseLong(orderNum) % 1_000_000_000_000L));
                    return;
                }
            }
            throw new IllegalArgumentException("no order " + orderNum);
        }
    }

    private Object logistics(Request req) {
        synchronized (state) {
            for (JsonObject order : orders()) {
                if (order.get("order_num").getAsString().equals(req.param("order_num")) && order.has("tracking_no")) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body>"
                            + "<h3>" + order.get("shipping_company").getAsString() + " " + order.get("tracking_no").getAsString() + "</h3>"
                            + "<p>" + order.get("goods_name").getAsString() + " 已发货，运输中</p></body></html>";
                    return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Reply.text(404, "no such shipment");
    }

    // ---------------------------------------------------------------- payment

    /** WeChat Pay's app pay parameters for an unpaid order of the user's ({@link State#wxPay}). */
    private Object wxPayInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            payable(user, req.param("order_num"));
            return ok(state.wxPay());
        }
    }

    /** Alipay's app pay order string for an unpaid order of the user's ({@link State#aliPay}). */
    private Object aliPayInfo(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject order = payable(user, req.param("order_num"));
            String orderInfo = state.aliPay(order.get("order_num").getAsString(),
                    yuan(order.get("fee_actual").getAsLong()), order.get("goods_name").getAsString());
            order.getAsJsonArray("ali_order_infos").add(orderInfo);
            return ok(data("data", orderInfo));
        }
    }

    /** The user's order, brought up to date, if it may be paid; else ApiError 400. */
    private JsonObject payable(State.User user, String orderNum) {
        JsonObject order = orderOf(user, orderNum);
        settle(order);
        if (!NOT_PAID.equals(order.get("status").getAsString())) {
            throw new ApiError(400, "订单已支付");
        }
        return order;
    }

    /** Marks an unpaid order paid once Alipay's billing says one of its order strings was paid. */
    private static void settle(JsonObject order) {
        if (!NOT_PAID.equals(order.get("status").getAsString())) {
            return;
        }
        for (JsonElement info : order.getAsJsonArray("ali_order_infos")) {
            if (PayTask.isPaid(info.getAsString())) {
                paid(order);
                return;
            }
        }
    }

    private static void paid(JsonObject order) {
        order.addProperty("status", order.has("repair_plant_id") ? TO_PICK_UP : TO_SHIP);
        order.addProperty("pay_time", System.currentTimeMillis() / 1000);
    }

    // ---------------------------------------------------------------- pictures

    /** A plain picture for any name under /static/mall/, its colour taken from the name. */
    private Object picture(Request req) {
        return Reply.bytes("image/png", State.picture(req.path));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject goods(String goodsId) {
        for (JsonElement e : state.seed().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "商品不存在");
    }

    private JsonObject plant(String plantId) {
        for (JsonElement e : state.seed().getAsJsonArray("repair_plants")) {
            if (e.getAsJsonObject().get("repair_plant_id").getAsString().equals(plantId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "维修厂不存在");
    }

    /** The plant nearest to lng/lat, or null when no position is given. */
    private JsonObject nearestPlant(String lng, String lat) {
        double x;
        double y;
        try {
            x = Double.parseDouble(lng);
            y = Double.parseDouble(lat);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : state.seed().getAsJsonArray("repair_plants")) {
            JsonObject plant = e.getAsJsonObject();
            double dx = (plant.get("lng").getAsDouble() - x) * Math.cos(Math.toRadians(y));
            double dy = plant.get("lat").getAsDouble() - y;
            double d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = plant;
            }
        }
        return nearest;
    }

    private JsonObject orderOf(State.User user, String orderNum) {
        for (JsonObject order : ordersOf(user)) {
            if (order.get("order_num").getAsString().equals(orderNum)) {
                return order;
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    private List<JsonObject> ordersOf(State.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders()) {
            if (order.get("user_id").getAsString().equals(user.id)) {
                list.add(order);
            }
        }
        return list;
    }

    private List<JsonObject> orders() {
        return orders(state);
    }

    private static List<JsonObject> orders(State state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store(state)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray store(State state) {
        synchronized (state) {
            JsonArray store = state.seed().getAsJsonArray("product_orders");
            if (store == null) {
                store = new JsonArray();
                state.seed().add("product_orders", store);
            }
            return store;
        }
    }

    private static int quantity(String num) {
        long n = number(num);
        if (n < 1 || n > 1000) {
            throw new ApiError(400, "购买数量错误");
        }
        return (int) n;
    }

    /** The coins earned on fee fen of this goods. */
    private static long reward(JsonObject goods, long fee) {
        return (long) (fee * goods.get("gold_percentage").getAsDouble());
    }

    private static long fen(JsonObject object, String key) {
        return Long.parseLong(object.get(key).getAsString());
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static JsonObject data(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    /** A picture path of the seed as a URL on this server. */
    private static String url(Request req, String path) {
        return "http://" + req.header("Host") + path;
    }

    private static JsonArray urls(Request req, JsonArray paths) {
        JsonArray list = new JsonArray();
        for (JsonElement e : paths) {
            list.add(url(req, e.getAsString()));
        }
        return list;
    }
}

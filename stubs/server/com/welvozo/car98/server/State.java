// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The in-memory state of the stand-in, loaded from seed.json. Users and cards are typed; every
 * other seed key stays in {@link #seed()} as generic storage for the modules that own it.
 */
public class State {

    /** A user. Seed keys are the snake_case forms of these names (pay_password, wx_openid, ...). */
    public static class User {
        public String id;
        public String phone;
        public String password;
        public String nickname;
        public String avatar;
        public String token;
        /** Gold coins, in fen. */
        public long coins;
        public long points;
        public boolean vip;
        public String payPassword;
        public String alipayName;
        public String alipayAccount;
        public String wxOpenid;
        public String wxNickname;
        /** The inviter's user id, or null. */
        public String pid;
        /** When the inviter was bound with user/set_pid (unix seconds), else 0. */
        public long pidTime;
        /** Coins (fen) this user got for inviting others. */
        public long inviteGold;
        /** Bank cards as the app reads them. */
        public List<JsonObject> bankCards = new ArrayList<>();
        /** Coupons as the app reads them (coupon_id, name, discount, status, ...). */
        public List<JsonObject> coupons = new ArrayList<>();
        /** Cars as the app reads them (user_car_id, car_model, car_plate, vin_no, cover). */
        public List<JsonObject> cars = new ArrayList<>();
        /** Maintenance appointments as the app reads them (m_order_num, code, status, ...). */
        public List<JsonObject> appointments = new ArrayList<>();
        /** Points history, oldest first, as the app reads it (type_desc, _type, change, create_time_f). */
        public List<JsonObject> scoreChanges = new ArrayList<>();
        /** Ids of the news and video items whose points the user has been given. */
        public Set<String> readNews = new HashSet<>();
        /** Ids of the messages the user has opened. */
        public Set<String> readMessages = new HashSet<>();
        /** Coin changes, oldest first: type, type_desc, _type, change (fen), create_time(_f). */
        public List<JsonObject> goldChanges = new ArrayList<>();
    }

    /** A service card; phone is null until a phone is bound. */
    public static class Card {
        public String cardNum;
        public String cardPassword;
        public String phone;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, String> outbox = new LinkedHashMap<>();
    private final Map<String, Long> ids = new HashMap<>();

    /** Takes its own state from seed; "users" and "cards" move out of seed() into typed lists. */
    public State(JsonObject seed) {
        this.seed = seed.deepCopy();
        JsonElement userJson = this.seed.remove("users");
        if (userJson != null) {
            users.addAll(BackendServer.GSON.fromJson(userJson, new TypeToken<List<User>>() { }.getType()));
        }
        JsonElement cardJson = this.seed.remove("cards");
        if (cardJson != null) {
            cards.addAll(BackendServer.GSON.fromJson(cardJson, new TypeToken<List<Card>>() { }.getType()));
        }
        for (User user : users) {
            if (user.coupons == null) {
                user.coupons = new ArrayList<>();
            }
            if (user.bankCards == null) {
                user.bankCards = new ArrayList<>();
            }
            if (user.goldChanges == null) {
                user.goldChanges = new ArrayList<>();
            }
            if (user.scoreChanges == null) {
                user.scoreChanges = new ArrayList<>();
            }
            if (user.cars == null) {
                user.cars = new ArrayList<>();
            }
            if (user.appointments == null) {
                user.appointments = new ArrayList<>();
            }
        }
    }

    /** A fresh state from the classpath resource /seed.json. */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the classpath");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** Everything in seed.json except users and cards. Modules may keep their own data here. */
    public JsonObject seed() {
        return seed;
    }

    // ---- users and sessions

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** The user named by the user_id and user_token parameters, else ApiError 401. */
    public synchronized User requireUser(Request req) {
        User user = userByToken(req.param("user_token"));
        if (user == null || !user.id.equals(req.param("user_id"))) {
            throw new ApiError(401, "请重新登录");
        }
        return user;
    }

    /** A new user with this phone and a masked phone as nickname (138****0001). */
    public synchronized User createUser(String phone) {
        User user = new User();
        user.id = nextId("user");
        user.phone = phone;
        user.nickname = phone.length() == 11
                ? phone.substring(0, 3) + "****" + phone.substring(7)
                : "用户" + user.id;
        user.avatar = "";
        users.add(user);
        return user;
    }

    /** Gives the user a fresh token and returns it. */
    public synchronized String newToken(User user) {
        user.token = randomHex(16);
        return user.token;
    }

    // ---- SMS outbox

    /** "Sends" a code: prints it and keeps it as the phone's current code. */
    public synchronized void sendCode(String phone, String code) {
        outbox.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
    }

    /** The last code sent to phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return outbox.get(phone);
    }

    public synchronized Map<String, String> outbox() {
        return new LinkedHashMap<>(outbox);
    }

    /** True if code is the phone's current code; the code is then used up. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(outbox.get(phone))) {
            return false;
        }
        outbox.remove(phone);
        return true;
    }

    // ---- cards

    public synchronized Card card(String cardNum) {
        for (Card card : cards) {
            if (card.cardNum.equals(cardNum)) {
                return card;
            }
        }
        return null;
    }

    // ---- coupons

    /**
     * Gives the user a coupon made from template (name, discount, discount_f, valid_days, ...):
     * adds coupon_id, status "not_used", start/end times (unix seconds) and their "yyyy-MM-dd" forms.
     */
    public synchronized JsonObject addCoupon(User user, JsonObject template) {
        JsonObject coupon = template.deepCopy();
        long days = coupon.has("valid_days") ? coupon.remove("valid_days").getAsLong() : 30;
        long start = System.currentTimeMillis() / 1000;
        long end = start + days * DAY_SECONDS;
        coupon.addProperty("coupon_id", nextId("coupon"));
        coupon.addProperty("status", "not_used");
        coupon.addProperty("start_time", String.valueOf(start));
        coupon.addProperty("end_time", String.valueOf(end));
        coupon.addProperty("start_time_f", date(start));
        coupon.addProperty("end_time_f", date(end));
        user.coupons.add(coupon);
        return coupon;
    }

    // ---- coins and points

    /**
     * Adds change (fen, negative to take) to the user's coins and records it in the coin history:
     * type is what CoinActivity filters on ("5" for invitations), typeDesc the text it shows.
     */
    public synchronized JsonObject changeCoins(User user, long change, String type, String typeDesc) {
        user.coins += change;
        JsonObject record = record(change, typeDesc);
        record.addProperty("type", type);
        user.goldChanges.add(record);
        return record;
    }

    /** Adds change to the user's points and records it in the points history with typeDesc. */
    public synchronized JsonObject changeScore(User user, long change, String typeDesc) {
        user.points += change;
        JsonObject record = record(change, typeDesc);
        user.scoreChanges.add(record);
        return record;
    }

    private static JsonObject record(long change, String typeDesc) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject record = new JsonObject();
        record.addProperty("type_desc", typeDesc);
        record.addProperty("_type", change < 0 ? "支出" : "收入");
        record.addProperty("change", String.valueOf(change));
        record.addProperty("create_time", String.valueOf(now));
        record.addProperty("create_time_f", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now * 1000)));
        return record;
    }

    // ---- pay info

    /** WeChat Pay's app pay parameters for a new prepay id, signed with the key of the seed's pay_accounts. */
    public JsonObject wxPay() {
        JsonObject accounts = seed.getAsJsonObject("pay_accounts");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", str(accounts, "wx_appid"));
        params.put("partnerid", str(accounts, "wx_partnerid"));
        params.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(8));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", randomHex(16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(str(accounts, "wx_key"));
        params.put("sign", LoginModule.md5(text.toString()).toUpperCase());
        JsonObject data = new JsonObject();
        params.forEach(data::addProperty);
        return data;
    }

    /** Alipay's app pay order string for trade (amount in yuan), signed with the key of the seed's pay_accounts. */
    public String aliPay(String trade, String amount, String subject) {
        JsonObject accounts = seed.getAsJsonObject("pay_accounts");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", trade);
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("timeout_express", "30m");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", str(accounts, "alipay_app_id"));
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("format", "json");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "HMAC-SHA256");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String sep = content.length() == 0 ? "" : "&";
            content.append(sep).append(e.getKey()).append('=').append(e.getValue());
            encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(accounts, "alipay_key").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8)));
            return encoded + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    /** A new id for kind ("user", "coupon", "order", ...): 10001, 10002, ... Seed ids stay below. */
    public synchronized String nextId(String kind) {
        long id = ids.getOrDefault(kind, 10000L) + 1;
        ids.put(kind, id);
        return String.valueOf(id);
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Unix seconds as "yyyy-MM-dd". */
    public static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** Fen as yuan with two decimals, e.g. 1250 -> "12.50", -50 -> "-0.50". */
    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** A number parameter or field, 0 when it is not one. */
    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {"list": rows}. */
    static JsonObject list(Iterable<? extends JsonElement> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Page "page" (from 1) of rows, page_size rows a page (20 when absent). */
    static <T> List<T> page(List<T> rows, Request req) {
        long size = number(req.param("page_size"));
        size = size > 0 ? size : 20;
        int from = (int) Math.min(rows.size(), (Math.max(1, number(req.param("page"))) - 1) * size);
        return rows.subList(from, (int) Math.min(rows.size(), from + size));
    }

    /** A 64x64 picture of one colour, taken from name, as PNG. */
    static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, 0x404040 | (name.hashCode() & 0xBFBFBF));
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A member of a seed or state object as text, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

}

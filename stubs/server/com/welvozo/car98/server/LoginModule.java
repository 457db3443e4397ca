// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * sendmsg/do_sendmsg and login/do_login.
 *
 * <p>login_type "1": phone + yzm (SMS code). "2": phone + password (plain text, as the app sends it).
 * "3": card_num + card_password; a card without a bound phone answers 204 until phone + yzm come
 * with it. A new account gets the seed's welcome_coupon, echoed in data.coupon.
 */
public class LoginModule implements Module {

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("sendmsg/do_sendmsg", this::sendCode);
        server.route("login/do_login", this::login);
    }

    private Object sendCode(Request req) {
        String phone = req.param("phone");
        if (!isPhone(phone)) {
            throw new ApiError(400, "请输入正确的手机号码");
        }
        if (!md5(phone + req.param("datetime")).equals(req.param("sign").toLowerCase())) {
            throw new ApiError(400, "签名错误");
        }
        state.sendCode(phone, String.format("%06d", State.randomInt(1_000_000)));
        return ok("发送成功", new JsonObject());
    }

    private Object login(Request req) {
        switch (req.param("login_type")) {
            case "1":
                return smsLogin(req);
            case "2":
                return passwordLogin(req);
            case "3":
                return cardLogin(req);
            default:
                throw new ApiError(400, "登录方式错误");
        }
    }

    private Object smsLogin(Request req) {
        String phone = req.param("phone");
        checkCode(phone, req.param("yzm"));
        return loggedIn(phone, req.param("pid"));
    }

    private Object passwordLogin(Request req) {
        State.User user = state.userByPhone(req.param("phone"));
        if (user == null || user.password == null || !user.password.equals(req.param("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        return loggedIn(user.phone, req.param("pid"));
    }

    private Object cardLogin(Request req) {
        State.Card card = state.card(req.param("card_num"));
        if (card == null || !card.cardPassword.equals(req.param("card_password"))) {
            throw new ApiError(400, "卡号或卡密错误");
        }
        synchronized (state) {
            if (card.phone == null || card.phone.isEmpty()) {
                String phone = req.param("phone");
                if (phone.isEmpty() || req.param("yzm").isEmpty()) {
                    throw new ApiError(204, "请绑定手机号");
                }
                checkCode(phone, req.param("yzm"));
                card.phone = phone;
            }
            return loggedIn(card.phone, req.param("pid"));
        }
    }

    private void checkCode(String phone, String code) {
        if (!isPhone(phone) || !state.useCode(phone, code)) {
            throw new ApiError(400, "验证码错误");
        }
    }

    /** Finds or creates the user of phone, sets the inviter, gives a new token; the login answer. */
    private Object loggedIn(String phone, String pid) {
        synchronized (state) {
            State.User user = state.userByPhone(phone);
            JsonObject coupon = null;
            if (user == null) {
                user = state.createUser(phone);
                JsonObject welcome = state.seed().getAsJsonObject("welcome_coupon");
                if (welcome != null) {
                    coupon = state.addCoupon(user, welcome);
                }
            }
            if (user.pid == null && !pid.isEmpty() && !pid.equals(user.id) && state.userById(pid) != null) {
                user.pid = pid;
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user.id);
            data.addProperty("token", state.newToken(user));
            data.add("coupon", coupon);
            return ok("登录成功", data);
        }
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.yuan;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The Mine tab: user/get_info, user/set_info, user/set_pid, userinvit/get_invit_info,
 * userinvit/get_invit_list and share/share_qrcode, plus the poster images it serves:
 * /share/poster_bg.png (the poster's background) and /share/qrcode/&lt;user_id&gt;.png (a QR code of
 * the user's invite link, the seed's invite.link followed by the user id).
 *
 * <p>Binding an inviter (set_pid) works once; the inviter gets the seed's invite.reward (fen) as
 * coins (coin history type "5", 我的邀请), and it counts in the prize that get_invit_info reports.
 */
public class MineModule implements Module {

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("user/get_info", this::getInfo);
        server.route("user/set_info", this::setInfo);
        server.route("user/set_pid", this::setPid);
        server.route("userinvit/get_invit_info", this::inviteInfo);
        server.route("userinvit/get_invit_list", this::inviteList);
        server.route("share/share_qrcode", this::shareQrcode);
        server.routePrefix("/share/", this::image);
    }

    /** What MineResp and UserInfoResp read, from the user's state. */
    private Object getInfo(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            State.User inviter = user.pid == null ? null : state.userById(user.pid);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user.id);
            data.addProperty("nickname", user.nickname);
            data.addProperty("headimg", nonNull(user.avatar));
            data.addProperty("gold", String.valueOf(user.coins));
            data.addProperty("gold_f", yuan(user.coins));
            data.addProperty("score", String.valueOf(user.points));
            data.addProperty("is_vip", yesNo(user.vip));
            data.addProperty("is_password_pay", yesNo(!isEmpty(user.payPassword)));
            data.addProperty("is_wx", yesNo(!isEmpty(user.wxOpenid)));
            data.addProperty("alipay_name", nonNull(user.alipayName));
            data.addProperty("alipay_num", nonNull(user.alipayAccount));
            data.addProperty("is_bank_card", yesNo(!user.bankCards.isEmpty()));
            data.addProperty("p_phone", inviter == null ? "" : inviter.phone);
            return ok(data);
        }
    }

    /** Sets the nickname and/or the avatar; an empty one stays as it is. */
    private Object setInfo(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            String nickname = req.param("nickname").trim();
            String headimg = req.param("headimg").trim();
            if (!nickname.isEmpty()) {
                user.nickname = nickname;
            }
            if (!headimg.isEmpty()) {
                user.avatar = headimg;
            }
            return ok("修改成功", new JsonObject());
        }
    }

    /** Binds the inviter pid, once; the inviter gets the invite reward. */
    private Object setPid(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            String pid = req.param("pid");
            State.User inviter = pid.isEmpty() ? null : state.userById(pid);
            if (inviter == null) {
                throw new ApiError(400, "邀请人不存在");
            }
            if (user.pid != null) {
                throw new ApiError(400, "已绑定过邀请人");
            }
            if (inviter == user || user.id.equals(inviter.pid)) {
                throw new ApiError(400, "不能绑定该邀请人");
            }
            long reward = invite().get("reward").getAsLong();
            user.pid = inviter.id;
            user.pidTime = now();
            state.changeCoins(inviter, reward, "5", "邀请奖励");
            inviter.inviteGold += reward;
            return ok("绑定成功", new JsonObject());
        }
    }

    private Object inviteInfo(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            JsonObject data = new JsonObject();
            data.addProperty("count_gold", String.valueOf(user.inviteGold));
            data.addProperty("count_gold_f", yuan(user.inviteGold));
            data.addProperty("fans_num", String.valueOf(invitees(user).size()));
            return ok(data);
        }
    }

    /** The users who bound this user as inviter, latest first, page_size a page. */
    private Object inviteList(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            List<State.User> all = invitees(user);
            JsonArray list = new JsonArray();
            for (State.User fan : State.page(all, req)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", fan.id);
                row.addProperty("nickname", fan.nickname);
                row.addProperty("headimg", nonNull(fan.avatar));
                row.addProperty("create_time", String.valueOf(fan.pidTime));
                row.addProperty("create_time_f", fan.pidTime == 0 ? "" : State.date(fan.pidTime));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", list);
            return ok(data);
        }
    }

    /** The invite poster: background, the user's avatar and the QR code of the invite link. */
    private Object shareQrcode(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            String base = "http://" + req.header("Host");
            JsonObject data = new JsonObject();
            data.addProperty("background_img", base + "/share/poster_bg.png");
            data.addProperty("headimg", nonNull(user.avatar));
            data.addProperty("qrcode", base + "/share/qrcode/" + user.id + ".png");
            data.addProperty("link", inviteLink(user));
            return ok(data);
        }
    }

    private Object image(Request req) {
        if (req.path.equals("/share/poster_bg.png")) {
            return Reply.bytes("image/png", State.png(background()));
        }
        String prefix = "/share/qrcode/";
        if (req.path.startsWith(prefix) && req.path.endsWith(".png")) {
            State.User user = state.userById(req.path.substring(prefix.length(), req.path.length() - 4));
            if (user != null) {
                return Reply.bytes("image/png", State.png(qrCode(inviteLink(user), 360)));
            }
        }
        return Reply.text(404, "not found");
    }

    private String inviteLink(State.User user) {
        return invite().get("link").getAsString() + user.id;
    }

    private JsonObject invite() {
        return state.seed().getAsJsonObject("invite");
    }

    private List<State.User> invitees(State.User inviter) {
        List<State.User> fans = new ArrayList<>();
        for (State.User user : state.users()) {
            if (inviter.id.equals(user.pid)) {
                fans.add(user);
            }
        }
        fans.sort(Comparator.comparingLong((State.User u) -> u.pidTime).reversed());
        return fans;
    }

    private long last;

    /** Unix seconds, strictly increasing between calls so that binding order is kept. */
    private synchronized long now() {
        last = Math.max(last + 1, System.currentTimeMillis() / 1000);
        return last;
    }

    public static BufferedImage qrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return image;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage background() {
        BufferedImage image = new BufferedImage(375, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x2C6DFF), 0, 600, new Color(0x8FB2FF)));
        g.fillRect(0, 0, 375, 600);
        g.setColor(Color.WHITE);
        g.fillRoundRect(40, 300, 295, 260, 24, 24);
        g.dispose();
        return image;
    }

    private static String yesNo(boolean yes) {
        return yes ? "yes" : "no";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

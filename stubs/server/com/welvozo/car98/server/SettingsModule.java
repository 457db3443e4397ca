// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The Settings screens' calls: userpayinfo/set_password_pay (the SMS code of the user's own phone),
 * user/set_alipay_info, user/bind_wx (GET, query parameters; one WeChat account binds one user),
 * common.version/get_new_version (the newest of the seed's "releases" for the platform, with the URL
 * of its APK) and the APKs themselves under /apk/. Also starts the WeChat sign-in stand-in.
 */
public class SettingsModule implements Module {

    static final String APK_PREFIX = "/apk/";

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("userpayinfo/set_password_pay", this::setPayPassword);
        server.route("user/set_alipay_info", this::setAlipay);
        server.route("user/bind_wx", this::bindWx);
        server.route("common.version/get_new_version", this::newestVersion);
        server.routePrefix(APK_PREFIX, this::apk);
        new WeChatSignIn().register(server, state);
    }

    private Object setPayPassword(Request req) {
        State.User user = state.requireUser(req);
        if (!req.param("phone").equals(user.phone)) {
            throw new ApiError(400, "请输入绑定的手机号");
        }
        if (!req.param("password_pay").matches("\\d{6}")) {
            throw new ApiError(400, "支付密码为6位数字");
        }
        if (!state.useCode(user.phone, req.param("yzm"))) {
            throw new ApiError(400, "验证码错误");
        }
        synchronized (state) {
            user.payPassword = req.param("password_pay");
        }
        return ok("设置成功", null);
    }

    private Object setAlipay(Request req) {
        State.User user = state.requireUser(req);
        String account = req.param("alipay_num").trim();
        String name = req.param("alipay_name").trim();
        if (account.isEmpty() || name.isEmpty()) {
            throw new ApiError(400, "请填写支付宝账号和姓名");
        }
        synchronized (state) {
            user.alipayAccount = account;
            user.alipayName = name;
        }
        return ok("设置成功", null);
    }

    private Object bindWx(Request req) {
        State.User user = state.requireUser(req);
        String openid = req.param("openid");
        if (openid.isEmpty()) {
            throw new ApiError(400, "微信授权失败");
        }
        synchronized (state) {
            for (State.User other : state.users()) {
                if (other != user && openid.equals(other.wxOpenid)) {
                    throw new ApiError(400, "该微信已绑定其他账号");
                }
            }
            user.wxOpenid = openid;
            user.wxNickname = req.param("wx_nickname");
        }
        return ok("绑定成功", null);
    }

    private Object newestVersion(Request req) {
        JsonObject release = newest(req.param("platform"));
        if (release == null) {
            throw new ApiError(404, "暂无版本");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"version_id", "version_name", "build_name", "update_text", "is_force_update"}) {
            data.add(key, release.get(key));
        }
        data.addProperty("url", "http://" + req.header("Host") + APK_PREFIX + release.get("apk").getAsString());
        return ok(data);
    }

    private Object apk(Request req) {
        String file = req.path.substring(APK_PREFIX.length());
        synchronized (state) {
            for (JsonElement e : releases()) {
                JsonObject release = e.getAsJsonObject();
                if (release.get("apk").getAsString().equals(file)) {
                    return Reply.bytes("application/vnd.android.package-archive", apkBytes(release));
                }
            }
        }
        return Reply.text(404, "not found: " + req.path);
    }

    /** The release with the highest build number for platform, or null. */
    private JsonObject newest(String platform) {
        synchronized (state) {
            JsonObject best = null;
            for (JsonElement e : releases()) {
                JsonObject release = e.getAsJsonObject();
                if (release.get("platform").getAsString().equals(platform) && (best == null
                        || build(release) > build(best))) {
                    best = release;
                }
            }
            return best == null ? null : best.deepCopy();
        }
    }

    private JsonArray releases() {
        JsonArray releases = state.seed().getAsJsonArray("releases");
        return releases == null ? new JsonArray() : releases;
    }

    private static int build(JsonObject release) {
        return Integer.parseInt(release.get("build_name").getAsString());
    }

    /** A release's package as served: a zip holding the release's own record. */
    public static byte[] apkBytes(JsonObject release) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry entry = new ZipEntry("release.json");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(BackendServer.GSON.toJson(release).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

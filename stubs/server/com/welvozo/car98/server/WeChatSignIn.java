// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A plain sign-in stand-in for WeChat's open API (api.weixin.qq.com), reached when car98.server
 * replaces that host: GET sns/oauth2/access_token (appid, secret, code, grant_type) and GET
 * sns/userinfo (access_token, openid, lang), answering in WeChat's own JSON ({"errcode","errmsg"}
 * on errors). The app registered with WeChat and WeChat's accounts come from the seed ("wx_app",
 * "wx_accounts"). A code stands for a user's consent in the WeChat app: {@link #authorize} makes one
 * (tests call it, as the WeChat app would); each code is good once.
 */
public class WeChatSignIn {

    private State state;

    void register(BackendServer server, State state) {
        this.state = state;
        server.routePrefix("/sns/oauth2/access_token", this::accessToken);
        server.routePrefix("/sns/userinfo", this::userInfo);
    }

    /**
     * The WeChat user with this nickname consents to sign in (a new WeChat account is made when
     * none has the nickname): returns the one-time code that WeChat hands the app.
     */
    public static String authorize(State state, String nickname) {
        synchronized (state) {
            JsonObject account = null;
            for (JsonElement e : table(state, "wx_accounts")) {
                if (e.getAsJsonObject().get("nickname").getAsString().equals(nickname)) {
                    account = e.getAsJsonObject();
                }
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("openid", "o" + State.randomHex(14));
                account.addProperty("nickname", nickname);
                table(state, "wx_accounts").add(account);
            }
            String code = State.randomHex(16);
            JsonObject grant = new JsonObject();
            grant.addProperty("code", code);
            grant.addProperty("openid", account.get("openid").getAsString());
            // Codes stay in wx_codes until they are taken, with no time limit, whereas WeChat's
            // codes lapse when left unused for a few minutes.
            table(state, "wx_codes").add(grant);
            return code;
        }
    }

    private Object accessToken(Request req) {
        synchronized (state) {
            JsonObject app = state.seed().getAsJsonObject("wx_app");
            if (!app.get("appid").getAsString().equals(req.param("appid"))) {
                return error(40013, "invalid appid");
            }
            if (!app.get("secret").getAsString().equals(req.param("secret"))) {
                return error(40125, "invalid appsecret");
            }
            if (!"authorization_code".equals(req.param("grant_type"))) {
                return error(40002, "invalid grant_type");
            }
            JsonObject grant = take(table(state, "wx_codes"), "code", req.param("code"));
            if (grant == null) {
                return error(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", State.randomHex(24));
            // expires_in is reported as 7200, but no stored token ever expires here, whereas
            // WeChat rejects an access token once that many seconds have passed.
            token.addProperty("expires_in", 7200);
            token.addProperty("refresh_token", State.randomHex(24));
            token.add("openid", grant.get("openid"));
            token.addProperty("scope", "snsapi_userinfo");
            table(state, "wx_tokens").add(token.deepCopy());
            return token;
        }
    }

    private Object userInfo(Request req) {
        synchronized (state) {
            JsonObject token = find(table(state, "wx_tokens"), "access_token", req.param("access_token"));
            if (token == null || !token.get("openid").getAsString().equals(req.param("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject account = find(table(state, "wx_accounts"), "openid", req.param("openid"));
            JsonObject info = new JsonObject();
            info.add("openid", account.get("openid"));
            info.add("nickname", account.get("nickname"));
            // Sex, province, city, country and headimgurl are fixed values and the lang parameter
            // is ignored, whereas WeChat returns the account's own profile, with place names in
            // the requested language.
            info.addProperty("sex", 0);
            info.addProperty("province", "");
            info.addProperty("city", "");
            info.addProperty("country", "CN");
            info.addProperty("headimgurl", "");
            info.add("privilege", new JsonArray());
            return info;
        }
    }

    /** The seed's array under key, made empty when absent. */
    private static JsonArray table(State state, String key) {
        JsonArray table = state.seed().getAsJsonArray(key);
        if (table == null) {
            table = new JsonArray();
            state.seed().add(key, table);
        }
        return table;
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject take(JsonArray table, String key, String value) {
        JsonObject row = find(table, key, value);
        if (row != null) {
            table.remove(row);
        }
        return row;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", msg);
        return error;
    }
}

// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The VIP centre and its tasks, the user's messages and the operating guide:
 * vip/vip_info, vip/apply, news/get_info, news/read, usermessage/get_list, usermessage/get_details,
 * manual/get_list, manual/get_details.
 *
 * <p>Seed keys: "vip_tasks" (type news|ad|msg and its score), "news" (items of type news, whose
 * content is HTML, and ad, whose content is a video path on this server), "messages" (type 1 ad,
 * 2 news, 3 notice; without user_id a message goes to every user) and "manual" (groups of entries).
 * A task's id is the first item of its kind the user has not read yet, "0" when none is left;
 * news/read gives the task's points once per item and user and records them in the points history.
 */
public class VipModule implements Module {

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("vip/vip_info", this::vipInfo);
        server.route("vip/apply", this::apply);
        server.route("news/get_info", this::newsInfo);
        server.route("news/read", this::newsRead);
        server.route("usermessage/get_list", this::messageList);
        server.route("usermessage/get_details", this::messageDetails);
        server.route("manual/get_list", this::manualList);
        server.route("manual/get_details", this::manualDetails);
    }

    // ---- VIP centre

    private Object vipInfo(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            JsonObject info = new JsonObject();
            info.addProperty("nickname", user.nickname);
            info.addProperty("headimg", user.avatar);
            info.addProperty("is_vip", user.vip ? "yes" : "no");
            JsonArray tasks = new JsonArray();
            for (JsonElement e : array("vip_tasks")) {
                JsonObject task = e.getAsJsonObject();
                String type = str(task, "type");
                JsonObject row = new JsonObject();
                row.addProperty("id", type.equals("msg") ? firstUnreadMessage(user) : firstUnreadNews(user, type));
                row.addProperty("type", type);
                row.addProperty("score", str(task, "score"));
                tasks.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("user", info);
            data.add("list", tasks);
            return ok(data);
        }
    }

    private Object apply(Request req) {
        synchronized (state) {
            state.requireUser(req).vip = true;
            return ok("申请成功", new JsonObject());
        }
    }

    private String firstUnreadNews(State.User user, String type) {
        for (JsonElement e : array("news")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "type").equals(type) && !user.readNews.contains(str(item, "id"))) {
                return str(item, "id");
            }
        }
        return "0";
    }

    private String firstUnreadMessage(State.User user) {
        for (JsonObject message : messagesOf(user)) {
            if (!user.readMessages.contains(str(message, "id"))) {
                return str(message, "id");
            }
        }
        return "0";
    }

    // ---- news and video tasks

    private Object newsInfo(Request req) {
        state.requireUser(req);
        JsonObject item = news(req.param("id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(item, "id"));
        data.addProperty("type", str(item, "type"));
        data.addProperty("title", str(item, "title"));
        String content = str(item, "content");
        if (str(item, "type").equals("ad") && !content.startsWith("http")) {
            // a video path on this server, as a full URL
            content = "http://" + req.header("Host") + "/" + content;
        }
        data.addProperty("content", content);
        return ok(data);
    }

    private Object newsRead(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            JsonObject item = news(req.param("id"));
            String type = str(item, "type");
            if (!user.readNews.add(str(item, "id"))) {
                return ok("已领取过奖励", new JsonObject());
            }
            long score = 0;
            for (JsonElement e : array("vip_tasks")) {
                if (str(e.getAsJsonObject(), "type").equals(type)) {
                    score = Long.parseLong(str(e.getAsJsonObject(), "score"));
                }
            }
            state.changeScore(user, score, type.equals("ad") ? "观看视频" : "阅读新闻");
            JsonObject data = new JsonObject();
            data.addProperty("score", String.valueOf(score));
            return ok("领取成功", data);
        }
    }

    private JsonObject news(String id) {
        for (JsonElement e : array("news")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "内容不存在");
    }

    // ---- messages

    private Object messageList(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            JsonArray list = new JsonArray();
            for (JsonObject message : State.page(messagesOf(user), req)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_message_id", str(message, "id"));
                row.addProperty("type", str(message, "type"));
                row.addProperty("title", str(message, "title"));
                row.addProperty("create_time_f", str(message, "create_time"));
                row.addProperty("is_read", user.readMessages.contains(str(message, "id")) ? "yes" : "no");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }
    }

    private Object messageDetails(Request req) {
        synchronized (state) {
            State.User user = state.requireUser(req);
            for (JsonObject message : messagesOf(user)) {
                if (str(message, "id").equals(req.param("user_message_id"))) {
                    user.readMessages.add(str(message, "id"));
                    JsonObject data = new JsonObject();
                    data.addProperty("user_message_id", str(message, "id"));
                    data.addProperty("type", str(message, "type"));
                    data.addProperty("title", str(message, "title"));
                    data.addProperty("content", str(message, "content"));
                    data.addProperty("create_time_f", str(message, "create_time"));
                    return ok(data);
                }
            }
            throw new ApiError(400, "消息不存在");
        }
    }

    /** The user's messages, newest first: those sent to everyone and those sent to the user. */
    private List<JsonObject> messagesOf(State.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("messages")) {
            JsonObject message = e.getAsJsonObject();
            String to = str(message, "user_id");
            if (to.isEmpty() || to.equals(user.id)) {
                list.add(message);
            }
        }
        list.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return list;
    }

    // ---- operating guide

    private Object manualList(Request req) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : array("manual")) {
            JsonObject group = new JsonObject();
            group.addProperty("name", str(e.getAsJsonObject(), "name"));
            JsonArray children = new JsonArray();
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject child = new JsonObject();
                child.addProperty("manual_id", str(c.getAsJsonObject(), "manual_id"));
                child.addProperty("name", str(c.getAsJsonObject(), "name"));
                children.add(child);
            }
            group.add("children", children);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return ok(data);
    }

    private Object manualDetails(Request req) {
        for (JsonElement e : array("manual")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                if (str(c.getAsJsonObject(), "manual_id").equals(req.param("manual_id"))) {
                    return ok(c.getAsJsonObject().deepCopy());
                }
            }
        }
        throw new ApiError(400, "手册不存在");
    }

    // ---- helpers

    private JsonArray array(String key) {
        JsonArray array = state.seed().getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }
}

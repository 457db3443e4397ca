// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * address/get (the seed's "regions": provinces, their cities, their areas) and the user's delivery
 * addresses: useraddress/get_list, set_my_address (add, or edit with user_address_id),
 * delete_address and set_default. A user's first address is the default; deleting the default
 * makes the oldest remaining one the default. Registered by {@link MallModule}.
 *
 * <p>Addresses are kept in state.seed() under "user_addresses" (made on first use).
 */
class Addresses {

    private final State state;

    Addresses(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("address/get", this::regions);
        server.route("useraddress/get_list", this::list);
        server.route("useraddress/set_my_address", this::save);
        server.route("useraddress/delete_address", this::delete);
        server.route("useraddress/set_default", this::setDefault);
    }

    private Object regions(Request req) {
        JsonObject data = new JsonObject();
        data.add("list", state.seed().getAsJsonArray("regions").deepCopy());
        return ok(data);
    }

    private Object list(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonArray list = new JsonArray();
            for (JsonObject address : of(state, user)) {
                list.add(answer(address));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }
    }

    private Object save(Request req) {
        State.User user = state.requireUser(req);
        String name = req.param("name").trim();
        String phone = req.param("phone").trim();
        String details = req.param("details").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "联系人不能为空");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号码");
        }
        if (details.isEmpty()) {
            throw new ApiError(400, "详细地址不能为空");
        }
        JsonObject province = child(state.seed().getAsJsonArray("regions"), req.param("province_id"));
        JsonObject city = province == null ? null : child(province.getAsJsonArray("sub"), req.param("city_id"));
        String regionId = req.param("region_id");
        JsonObject region = city == null ? null : child(city.getAsJsonArray("sub"), regionId);
        if (city == null || (region == null && !"-1".equals(regionId))) {
            throw new ApiError(400, "请选择正确的地区");
        }
        synchronized (state) {
            JsonObject address;
            String id = req.param("user_address_id");
            if (!id.isEmpty()) {
                address = find(state, user, id);
            } else {
                address = new JsonObject();
                address.addProperty("user_address_id", state.nextId("address"));
                address.addProperty("user_id", user.id);
                address.addProperty("is_default", of(state, user).isEmpty() ? "yes" : "no");
                store(state).add(address);
            }
            address.addProperty("name", name);
            address.addProperty("phone", phone);
            address.addProperty("province_id", province.get("id").getAsString());
            address.addProperty("province_name", province.get("shortname").getAsString());
            address.addProperty("city_id", city.get("id").getAsString());
            address.addProperty("city_name", city.get("shortname").getAsString());
            address.addProperty("region_id", region == null ? "-1" : region.get("id").getAsString());
            address.addProperty("region_name", region == null ? "" : region.get("shortname").getAsString());
            address.addProperty("details", details);
            return ok("保存成功", new JsonObject());
        }
    }

    private Object delete(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject address = find(state, user, req.param("user_address_id"));
            store(state).remove(address);
            List<JsonObject> left = of(state, user);
            if ("yes".equals(address.get("is_default").getAsString()) && !left.isEmpty()) {
                left.get(0).addProperty("is_default", "yes");
            }
            return ok("删除成功", new JsonObject());
        }
    }

    private Object setDefault(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            JsonObject chosen = find(state, user, req.param("user_address_id"));
            for (JsonObject address : of(state, user)) {
                address.addProperty("is_default", address == chosen ? "yes" : "no");
            }
            return ok("设置成功", new JsonObject());
        }
    }

    /** The user's address with this id, else ApiError 400. */
    static JsonObject find(State state, State.User user, String id) {
        synchronized (state) {
            for (JsonObject address : of(state, user)) {
                if (address.get("user_address_id").getAsString().equals(id)) {
                    return address;
                }
            }
            throw new ApiError(400, "地址不存在");
        }
    }

    /** The address as the app reads it (AddressListBean's list items). */
    static JsonObject answer(JsonObject address) {
        JsonObject copy = address.deepCopy();
        copy.remove("user_id");
        return copy;
    }

    private static List<JsonObject> of(State state, State.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store(state)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.id)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray store(State state) {
        JsonArray store = state.seed().getAsJsonArray("user_addresses");
        if (store == null) {
            store = new JsonArray();
            state.seed().add("user_addresses", store);
        }
        return store;
    }

    private static JsonObject child(JsonArray list, String id) {
        if (list == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.list;
import static com.welvozo.car98.server.State.page;
import static com.welvozo.car98.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * The Home tab: index/index_data, region/city_list, repairplant/lately_repairplant,
 * repairplant/get_list, repairplant/get_info and repairplantcomment/get_list.
 *
 * <p>Seed keys: "banners" and "shortcuts" (the home header), "cities" (city_id, city_name, lng,
 * lat) and "repair_plants" (repair_plant_id, city_id, name, cover, address, phone, start_time,
 * lng, lat, images, youhui, and its reviews, newest first, in "comments": nickname, headimg,
 * content, evaluate_score, create_time "yyyy-MM-dd HH:mm", file_url). A plant's evaluate_score is
 * the rounded mean of its reviews' scores, "0" without reviews. Image and page paths without a scheme
 * are answered as URLs of this server under /static/home/, which serves a plain picture for an
 * image name, a small page for an .html name and the shipped video.mp4 for an .mp4 name; /media/
 * (the ad task's video) serves the same.
 */
public class HomeModule implements Module {

    private static final String STATIC = "static/home/";

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("index/index_data", this::indexData);
        server.route("region/city_list", this::cityList);
        server.route("repairplant/lately_repairplant", this::latelyPlants);
        server.route("repairplant/get_list", this::plantList);
        server.route("repairplant/get_info", this::plantInfo);
        server.route("repairplantcomment/get_list", this::commentList);
        server.routePrefix("/" + STATIC, this::staticFile);
        server.routePrefix("/media/", this::staticFile);
    }

    private Object indexData(Request req) {
        synchronized (state) {
            JsonArray banners = new JsonArray();
            for (JsonElement e : array("banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                absolute(req, banner, "img_url");
                absolute(req, banner, "target_url");
                banners.add(banner);
            }
            JsonObject buttons = state.seed().getAsJsonObject("shortcuts").deepCopy();
            for (String key : buttons.keySet()) {
                absolute(req, buttons.getAsJsonObject(key), "img_url");
                absolute(req, buttons.getAsJsonObject(key), "target_url");
            }
            JsonObject data = new JsonObject();
            data.add("banner", banners);
            data.add("bottons", buttons);
            return ok(data);
        }
    }

    private Object cityList(Request req) {
        String name = req.param("name").trim();
        synchronized (state) {
            JsonArray list = new JsonArray();
            for (JsonElement e : array("cities")) {
                if (str(e.getAsJsonObject(), "city_name").contains(name)) {
                    list.add(e.deepCopy());
                }
            }
            return ok(list(list));
        }
    }

    /** The plants of city_id, nearest to lng/lat first. */
    private Object latelyPlants(Request req) {
        state.requireUser(req);
        double[] from = point(req.param("lng"), req.param("lat"));
        synchronized (state) {
            List<JsonObject> plants = new ArrayList<>();
            for (JsonElement e : array("repair_plants")) {
                if (str(e.getAsJsonObject(), "city_id").equals(req.param("city_id"))) {
                    plants.add(e.getAsJsonObject());
                }
            }
            if (from != null) {
                plants.sort(Comparator.comparingDouble(p -> km(from, p)));
            }
            JsonArray list = new JsonArray();
            for (JsonObject plant : plants) {
                JsonObject row = row(req, plant);
                row.addProperty("distance", distance(from, plant));
                list.add(row);
            }
            return ok(list(list));
        }
    }

    /** Plants whose name holds name, in city_id when given, a page at a time. */
    private Object plantList(Request req) {
        state.requireUser(req);
        String name = req.param("name").trim();
        String cityId = req.param("city_id");
        synchronized (state) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : array("repair_plants")) {
                JsonObject plant = e.getAsJsonObject();
                if ((cityId.isEmpty() || str(plant, "city_id").equals(cityId))
                        && str(plant, "name").contains(name)) {
                    found.add(row(req, plant));
                }
            }
            return ok(list(page(found, req)));
        }
    }

    private Object plantInfo(Request req) {
        state.requireUser(req);
        synchronized (state) {
            JsonObject plant = plant(req.param("repair_plant_id"));
            JsonObject data = new JsonObject();
            for (String key : new String[] {"repair_plant_id", "name", "address", "phone", "start_time", "lat", "lng"}) {
                data.addProperty(key, str(plant, key));
            }
            data.addProperty("distance", distance(point(req.param("lng"), req.param("lat")), plant));
            data.addProperty("evaluate_score", score(plant));
            JsonArray images = new JsonArray();
            for (JsonElement image : plant.getAsJsonArray("images")) {
                images.add(url(req, image.getAsString()));
            }
            data.add("images", images);
            JsonObject youhui = plant.getAsJsonObject("youhui").deepCopy();
            absolute(req, youhui, "img");
            data.add("youhui", youhui);
            return ok(data);
        }
    }

    /** The reviews of repair_plant_id, newest first, a page at a time. */
    private Object commentList(Request req) {
        state.requireUser(req);
        synchronized (state) {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject comment : comments(plant(req.param("repair_plant_id")))) {
                JsonObject row = comment.deepCopy();
                absolute(req, row, "headimg");
                JsonArray files = new JsonArray();
                for (JsonElement file : comment.getAsJsonArray("file_url")) {
                    files.add(url(req, file.getAsString()));
                }
                row.add("file_url", files);
                rows.add(row);
            }
            return ok(list(page(rows, req)));
        }
    }

    /** A plain picture for an image name, a small page for .html, the shipped video for .mp4, else 404. */
    private Object staticFile(Request req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return Reply.bytes("image/png", State.picture(name));
        }
        if (name.endsWith(".mp4")) {
            try (InputStream in = HomeModule.class.getResourceAsStream("/video.mp4")) {
                return Reply.bytes("video/mp4", in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (name.endsWith(".html")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>车九八</title></head><body><h2>"
                    + name.substring(0, name.length() - 5) + "</h2><p>车九八服务页面</p></body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.text(404, "not found");
    }

    // ---- helpers

    private JsonArray array(String key) {
        JsonArray array = state.seed().getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }

    private JsonObject plant(String id) {
        for (JsonElement e : array("repair_plants")) {
            if (str(e.getAsJsonObject(), "repair_plant_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "维修厂不存在");
    }

    /** The plant's reviews, newest first. */
    private static List<JsonObject> comments(JsonObject plant) {
        List<JsonObject> list = new ArrayList<>();
        if (plant.has("comments")) {
            for (JsonElement e : plant.getAsJsonArray("comments")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The rounded mean of the plant's review scores, "0" without reviews. */
    private static String score(JsonObject plant) {
        List<JsonObject> comments = comments(plant);
        if (comments.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (JsonObject comment : comments) {
            sum += Double.parseDouble(str(comment, "evaluate_score"));
        }
        return String.valueOf(Math.round(sum / comments.size()));
    }

    /** A list row: id, name, cover and score. */
    private JsonObject row(Request req, JsonObject plant) {
        JsonObject row = new JsonObject();
        row.addProperty("repair_plant_id", str(plant, "repair_plant_id"));
        row.addProperty("name", str(plant, "name"));
        row.addProperty("cover", url(req, str(plant, "cover")));
        row.addProperty("evaluate_score", score(plant));
        return row;
    }

    /** {lng, lat}, or null when either is missing or not a number. */
    private static double[] point(String lng, String lat) {
        try {
            return new double[] {Double.parseDouble(lng.trim()), Double.parseDouble(lat.trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km from {lng, lat} to the plant. */
    private static double km(double[] from, JsonObject plant) {
        double lat1 = Math.toRadians(from[1]);
        double lat2 = Math.toRadians(Double.parseDouble(str(plant, "lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(str(plant, "lng")) - from[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** "850m", "3.2km", or "未知" without a start point. */
    private static String distance(double[] from, JsonObject plant) {
        if (from == null) {
            return "未知";
        }
        double km = km(from, plant);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }
    /** A seed path such as "static/home/a.png" as a URL of this server; full URLs and "" stay. */
    private static String url(Request req, String path) {
        if (path.isEmpty() || path.contains("://")) {
            return path;
        }
        return "http://" + req.header("Host") + "/" + path;
    }

    private static void absolute(Request req, JsonObject o, String key) {
        if (o.has(key)) {
            o.addProperty(key, url(req, str(o, key)));
        }
    }
}

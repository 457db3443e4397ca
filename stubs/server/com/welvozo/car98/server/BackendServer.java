// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1 that answers the app's API calls from in-memory {@link State}.
 *
 * <p>API calls go to {@code /index.php/api/v1_0_0.<module>/<action>} or
 * {@code /index.php/api/common.version/<action>} and are looked up by the key
 * {@code "<module>/<action>"} (e.g. {@code "login/do_login"}, {@code "common.version/get_new_version"}).
 * Any other path is matched against raw prefixes (longest first).
 */
public class BackendServer {

    /** Every area of the API, one line each. */
    static final Module[] MODULES = {
            new LoginModule(),
            new MineModule(),
            new SettingsModule(),
            new VipModule(),
            new MallModule(),
            new MoneyModule(),
            new HomeModule(),
            new BookingModule(),
            new FileServerModule(),
    };

    /** Seed and answer JSON use snake_case keys; Java fields are camelCase. */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    private static final String API_PREFIX = "/index.php/api/";
    private static final String VERSION_PREFIX = "v1_0_0.";

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final TreeMap<String, Handler> prefixes = new TreeMap<>();

    private BackendServer(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        for (Module module : MODULES) {
            module.register(this, state);
        }
    }

    /** Starts on a free port with a fresh state loaded from seed.json. */
    public static BackendServer start() {
        return start(0, State.load());
    }

    public static BackendServer start(int port, State state) {
        try {
            BackendServer server = new BackendServer(port, state);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port, State.load());
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers an API handler under "<module>/<action>", e.g. "login/do_login". */
    public void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** The API handler registered under key, for a test to wrap. */
    public Handler route(String key) {
        return routes.get(key);
    }

    /** Registers a handler for every path starting with prefix, e.g. "/sns/oauth2/access_token". */
    public void routePrefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        return envelope;
    }

    public static JsonObject error(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return envelope;
    }

    private Handler find(String path) {
        if (path.startsWith(API_PREFIX)) {
            String key = path.substring(API_PREFIX.length());
            if (key.startsWith(VERSION_PREFIX)) {
                key = key.substring(VERSION_PREFIX.length());
            }
            if (key.endsWith("/")) {
                key = key.substring(0, key.length() - 1);
            }
            Handler handler = routes.get(key);
            if (handler != null) {
                return handler;
            }
        }
        for (Map.Entry<String, Handler> e : prefixes.descendingMap().entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex; InputStream in = ex.getRequestBody()) {
            java.net.URI uri = ex.getRequestURI();
            // OSS puts to an IP endpoint as "PUT //<key>", which parses as an authority: keep it in the path
            String path = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "//" + uri.getRawAuthority() + uri.getPath() : uri.getPath();
            Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), in.readAllBytes());
            Object answer = answer(req);
            Reply reply = answer instanceof Reply
                    ? (Reply) answer
                    : new Reply(200, "application/json; charset=utf-8",
                            GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            System.out.println("[server] " + req.method + " " + path + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean noBody = reply.body.length == 0 || req.method.equals("HEAD");
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private Object answer(Request req) {
        Handler handler = find(req.path);
        if (handler == null) {
            return error(404, "没有这个接口: " + req.path);
        }
        try {
            return handler.handle(req);
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "服务器错误: " + e);
        }
    }
}

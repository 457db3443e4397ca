// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file server: multipart uploads to FileServer/upload (one file) and FileServer/uploadMany
 * (several), stored in memory and served back under /files/; any stored file can be downloaded.
 */
public class FileServerModule implements Module {

    private static final String FILES = "/files/";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server, State state) {
        server.routePrefix("/FileServer/upload", req -> upload(server, state, req));
        server.routePrefix(FILES, req -> {
            byte[] bytes = files.get(req.path.substring(FILES.length()));
            return bytes == null ? Reply.text(404, "not found") : Reply.bytes("application/octet-stream", bytes);
        });
    }

    /** Keeps a file under a fresh name and returns its URL. */
    public String store(BackendServer server, State state, String name, byte[] bytes) {
        String path = state.nextId("file") + "/" + name;
        files.put(path, bytes);
        return server.baseUrl() + FILES.substring(1) + path;
    }

    /**
     * FileServer/upload and FileServer/uploadMany: every "file" part is kept (an empty one is refused);
     * the URLs come back joined by ",".
     */
    private Object upload(BackendServer server, State state, Request req) {
        List<String> urls = new ArrayList<>();
        for (String[] part : parts(req)) {
            if ("file".equals(part[0]) && part[1] != null) {
                if (part[2].isEmpty()) {
                    throw new ApiError(400, "文件为空");
                }
                urls.add(store(server, state, part[1], part[2].getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        if (urls.isEmpty()) {
            throw new ApiError(400, "上传失败");
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_url", String.join(",", urls));
        return BackendServer.ok("上传成功", data);
    }

    /** The parts of a multipart/form-data body as {name, filename or null, content in ISO-8859-1}. */
    private static List<String[]> parts(Request req) {
        List<String[]> parts = new ArrayList<>();
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.add(new String[]{attribute(headers, "name"), attribute(headers, "filename"), content});
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        String value = headers.substring(start, headers.indexOf('"', start));
        return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}

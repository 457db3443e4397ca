// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import java.nio.charset.StandardCharsets;

/** A non-JSON answer: HTTP status, content type and bytes (e.g. a stored OSS object). */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}

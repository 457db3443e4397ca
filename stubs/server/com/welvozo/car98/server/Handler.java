// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

/**
 * Answers one request. The result is written as JSON: usually an envelope made with
 * {@link BackendServer#ok} or {@link BackendServer#error}, any other object for raw routes, or a
 * {@link Reply} for a non-JSON answer. Throw {@link ApiError} to answer with an error envelope.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req);
}

// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

/** Thrown by a handler to answer {"code":code,"msg":msg}. */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

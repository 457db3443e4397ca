// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

/** One area of the API. Registers its handlers with the server; listed in BackendServer.MODULES. */
public interface Module {
    void register(BackendServer server, State state);
}

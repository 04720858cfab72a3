package com.cyrotra.server;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Starts the replacement server of stubs/server for the tests and the start command. Kotlin test
 * code goes through this class: the Kotlin compiler does not read the stubs/server source root,
 * javac compiles this class with it.
 */
public final class StubServer {
    private final ReplacementServer server;

    /**
     * Starts the server on this port of 127.0.0.1 (0: any free port) with stubs/server/data.json.
     */
    public StubServer(int port) throws IOException {
        server = new ReplacementServer(ReplacementServer.DEFAULT_DATA_FILE).start(port);
    }

    /** The address to save as the app's server URL, ending with a slash. */
    public String getBaseUrl() {
        return server.getBaseUrl();
    }

    /** The server's data as it is now, with what the app has sent. */
    public JsonObject getData() {
        return server.getData();
    }

    public void stop() {
        server.stop();
    }
}

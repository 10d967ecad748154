// Stand-in for the app's backend API, which can't be had here: one request it received, as
// StandInBackend.requests() lists them for tests.
package com.weldero.stubs.server;

import java.util.Collections;
import java.util.Map;

/** A request as received: verb, path, decoded query parameters, body text, and the status answered. */
public final class Recorded {

    public final String method;
    /** The path without the leading slash, as the app's routes write it, e.g. "v2/users/0/". */
    public final String path;
    public final Map<String, String> query;
    /** The body as UTF-8 text; "" when there was none. */
    public final String body;
    public final int status;

    Recorded(String method, String path, Map<String, String> query, String body, int status) {
        this.method = method;
        this.path = path;
        this.query = Collections.unmodifiableMap(query);
        this.body = body;
        this.status = status;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + query + " -> " + status + (body.isEmpty() ? "" : " " + body);
    }
}

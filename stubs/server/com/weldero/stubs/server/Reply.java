// Stand-in for the app's backend API, which can't be had here: an answer of one of its handlers.
package com.weldero.stubs.server;

import java.nio.charset.StandardCharsets;

/** Status, content type and body of an answer. */
public final class Reply {

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A v2 answer: the bare model as JSON. */
    public static Reply v2(Object model) {
        return json(Models.GSON.toJson(model));
    }

    /** A v1 answer: the results in the {"results": ..., "meta": ...} envelope. */
    public static Reply v1(Object results) {
        return json(Models.GSON.toJson(Models.envelope(results)));
    }

    public static Reply json(String json) {
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] png) {
        return new Reply(200, "image/png", png);
    }

    /** An answer with no body (the app reads only the status and its reason phrase on errors). */
    public static Reply status(int status) {
        return new Reply(status, null, null);
    }
}

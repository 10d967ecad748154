// Stand-in for the app's backend API, which can't be had here: a request as its handlers see it.
package com.weldero.stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** One request matched to a route: its path parameters, query, body, the caller and the state. */
public final class Call {

    public final String method;
    public final String path;
    /** Values of the route's {name} segments. */
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final String body;
    /** The uid the access token was issued for; null when the request carries no valid token. */
    public final String uid;
    public final BackendState state;
    /** The server's own URL, ending in "/". */
    public final String baseUrl;

    Call(String method, String path, Map<String, String> params, Map<String, String> query, String body,
            String uid, BackendState state, String baseUrl) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.body = body;
        this.uid = uid;
        this.state = state;
        this.baseUrl = baseUrl;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The body read into an app model with the app's Gson; null when empty. */
    public <T> T body(Class<T> type) {
        return Models.read(body, type);
    }

    /** The body as a JSON object; null when empty or not an object. */
    public JsonObject json() {
        return Models.object(body);
    }

    /** A string member of the JSON body; null when absent, JSON null or the body isn't an object. */
    public String string(String name) {
        JsonObject json = json();
        return json == null || !json.has(name) || json.get(name).isJsonNull() ? null : json.get(name).getAsString();
    }
}

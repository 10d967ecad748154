// Stand-in for the app's backend API, which can't be had here: the feedback endpoint the app
// forwards its analytics batches to (app/analytics/FeedbackRequest, from MixpanelUtil's listener).
package com.weldero.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.weldero.api.v1.model.Empty;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * POST feedback/ (no access token), body {type: "track", data: Base64 of a JSON array of events
 * {event, properties}}: records the batch in the state's feedback list; answers the empty v1
 * envelope (the app reads it as EmptyResponse). Data that isn't such an array is 400.
 */
final class FeedbackHandler implements Handler {
    @Override
    public Reply handle(Call call) {
        String type = call.string("type");
        String data = call.string("data");
        if (type == null || data == null) {
            return Reply.status(400);
        }
        String json;
        JsonArray events;
        try {
            json = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
            events = Models.GSON.fromJson(json, JsonArray.class);
        } catch (RuntimeException e) {
            return Reply.status(400);
        }
        if (events == null) {
            return Reply.status(400);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement event : events) {
            if (!event.isJsonObject() || !event.getAsJsonObject().has("event")) {
                return Reply.status(400);
            }
            names.add(event.getAsJsonObject().get("event").getAsString());
        }
        call.state.feedback.add(new BackendState.FeedbackBatch(type, data, json, names));
        return Reply.v1(new Empty());
    }
}

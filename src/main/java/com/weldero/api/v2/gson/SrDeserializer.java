/*
 * Base for the Gson deserializers here, giving them two null-tolerant helpers: one unwraps the
 * top-level JSON object and one reads a primitive field as text. Shapes they cannot read go to
 * Log.wtf, which throws with the default logger.
 */
package com.weldero.api.v2.gson;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;

public abstract class SrDeserializer<T> implements JsonDeserializer<T> {

    /**
     * One logger tagged SrDeserializer, shared by every subclass that does not declare its own.
     */
    protected static final SrLogger Log = SrLoggerFactory.get().buildLogger(SrDeserializer.class);

    protected String extractString(final JsonObject jsObject, String key) {
        String s = null;

        final JsonElement typeElement = jsObject.get(key);
        if (typeElement == null) {
            Log.v("no value found for %s", key);
        } else if (!typeElement.isJsonPrimitive()) {
            Log.wtf("Don't know how to parse\n%s", typeElement.toString());
        } else {
            // getAsString also turns numbers and booleans into text, so {"type": 3} yields "3".
            s = typeElement.getAsString();
        }

        return s;
    }

    protected JsonObject extractMainObject(final JsonElement json) {

        JsonObject obj = null;
        // null or JSON null input yields null
        if (json != null && !json.isJsonNull()) {
            if (!json.isJsonObject()) {
                Log.wtf("Don't know how to parse\n%s", json.toString());
            } else {
                obj = json.getAsJsonObject();
            }
        }

        return obj;
    }
}

/*
 * Gson deserializer for Integer and int that falls back to truncating a decimal when a direct
 * integer read fails. addToBuilder registers one instance for both types, and JSON null yields
 * null.
 */
package com.weldero.api.v1.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;

import java.lang.reflect.Type;

public class PermissiveIntDeserializer implements JsonDeserializer<Integer> {
    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(PermissiveIntDeserializer.class);

    public static final GsonBuilder addToBuilder(GsonBuilder builder) {
        PermissiveIntDeserializer intDeser = new PermissiveIntDeserializer();
        builder.registerTypeAdapter(Integer.class, intDeser);
        builder.registerTypeAdapter(int.class, intDeser);
        return builder;
    }


    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if(json == null || json.isJsonNull()) {
            return null;
        }

        Integer value;

        try {
            value = json.getAsInt();
        }catch (Exception e) {
            // When getAsInt throws, as for the string "3.7", the value is read as a double and
            // truncated toward zero, so 3.7 gives 3 and -3.7 gives -3; a failure in the log call
            // or in getAsDouble propagates.
            Log.w(e, "Failed to parse: %s", json.getAsString());
            Double truncatedValue = json.getAsDouble();
            value = truncatedValue.intValue();
        }

        return value;
    }
}

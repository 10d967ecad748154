/*
 * Gson deserializer that accepts true, false, 1 and 0 for boolean fields and logs a warning when
 * it converts a number. addToBuilder registers one shared instance for both the wrapper and the
 * primitive boolean type. JSON null yields null, and any other value raises JsonParseException.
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

public class NumericBooleanDeserializer implements JsonDeserializer<Boolean> {
    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(NumericBooleanDeserializer.class);
    private static final String FALSE = "false";
    private static final String TRUE = "true";
    private static final String ONE = "1";
    private static final String ZERO = "0";

    public static final GsonBuilder addToBuilder(GsonBuilder builder) {
        NumericBooleanDeserializer booleanDeserializer = new NumericBooleanDeserializer();
        builder.registerTypeAdapter(Boolean.class, booleanDeserializer);
        // Registering boolean.class as well routes primitive fields through this deserializer.
        builder.registerTypeAdapter(boolean.class, booleanDeserializer);
        return builder;
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if(json == null || json.isJsonNull()) {
            return null;
        }

        // Compares the element's lowercased JSON text, so a bare number 1 matches but a quoted
        // string "1" keeps its quotes and is rejected.
        String str = json.toString().toLowerCase();

        if(TRUE.equals(str)) {
            return true;
        } else if(FALSE.equals(str)) {
            return false;
        } else if(ZERO.equals(str)) {
            Log.w("Converting 0 to false");
            return false;
        } else if(ONE.equals(str)) {
            Log.w("Converting 1 to true");
            return true;
        } else {
            throw new JsonParseException("Was expecting BOOLEAN, found: " + json.toString());
        }
    }
}

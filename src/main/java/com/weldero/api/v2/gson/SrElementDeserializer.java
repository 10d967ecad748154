/*
 * Deprecated Gson adapter for SrElement that reads the top-level object and its "type" string and
 * passes that string to SrElement.Type.from, then returns null for every input.
 */
package com.weldero.api.v2.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.weldero.api.v2.element.SrElement;
import com.weldero.api.v2.element.SrElementGroup;

import java.lang.reflect.Type;

@Deprecated
public class SrElementDeserializer extends SrDeserializer<SrElement> {

    @Deprecated
    public static final GsonBuilder addToBuilder(GsonBuilder gsonBuilder) {
        // One instance serves both SrElement and SrElementGroup, since Gson matches types
        // registered this way exactly and a registration for SrElement does not cover the group
        // type.
        final SrElementDeserializer deserializer = new SrElementDeserializer();
        gsonBuilder.registerTypeAdapter(SrElement.class, deserializer);
        gsonBuilder.registerTypeAdapter(SrElementGroup.class, deserializer);

        return gsonBuilder;
    }

    @Override
    public SrElement deserialize(
            final JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    )  throws JsonParseException {

        final JsonObject jsObject = extractMainObject(json);
        if (jsObject != null) {
            final String typeString = extractString(jsObject, "type");
            SrElement.Type.from(typeString);
        }
        return null;
    }
}

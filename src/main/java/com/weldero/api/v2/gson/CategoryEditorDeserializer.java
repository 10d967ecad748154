/*
 * Turns a JSON object into the concrete SrCategoryEditor subclass named by its "type" field. It
 * looks the class up with SrCategoryEditor.classForType and hands the same JSON back to Gson's
 * context for that class. addToBuilder registers one instance for SrCategoryEditor. Null or JSON
 * null input gives null. An object without "type" goes to Log.wtf, which throws
 * SrApiRuntimeException with the default SimpleSrLoggerFactory logger.
 */
package com.weldero.api.v2.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.api.v2.model.category.SrCategoryEditor;

import java.lang.reflect.Type;

public class CategoryEditorDeserializer extends SrDeserializer<SrCategoryEditor> {

    private static final SrLogger Log = SrLoggerFactory.get().buildLogger(CategoryEditorDeserializer.class);

    public static final GsonBuilder addToBuilder(GsonBuilder gsonBuilder) {
        return gsonBuilder.registerTypeAdapter(SrCategoryEditor.class, new CategoryEditorDeserializer());
    }

    @Override
    public SrCategoryEditor deserialize(
            final JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    )  throws JsonParseException {

        SrCategoryEditor srCategoryEditor = null;
        final JsonObject jsObject = extractMainObject(json);
        if (jsObject != null) {
            if (!jsObject.has("type")) {
                Log.wtf("No idea how to parse: %s", json.toString());
            } else {
                String typeString = extractString(jsObject, "type");
                Class<? extends SrCategoryEditor> cls = SrCategoryEditor.classForType(typeString);
                // Deserializing against the looked-up subclass rather than SrCategoryEditor keeps
                // Gson from calling this adapter again for the same element, as long as that class
                // differs from SrCategoryEditor.
                srCategoryEditor = context.deserialize(json, cls);
            }
        }

        return srCategoryEditor;
    }
}

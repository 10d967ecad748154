/*
 * Picks the Criterion implementation from the keys present in a JSON object and delegates to
 * Gson's context for that class. On output it serializes a Criterion under its concrete EsFilter
 * or EsFilter.EsTerm class. An object with "term" becomes ES_TERM, and one with "must" or "should"
 * becomes ES_FILTER. The adapter is registered for Criterion only, so passing the concrete class
 * to the context uses another adapter instead of re-entering this one.
 */
package com.weldero.api.v2.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.weldero.api.v2.criteria.Criterion;
import com.weldero.api.v2.criteria.EsFilter;

import java.lang.reflect.Type;

public class CriterionDeserializer extends SrDeserializer<Criterion> implements JsonSerializer<Criterion> {

    public static final GsonBuilder addToBuilder(GsonBuilder gsonBuilder) {
        return gsonBuilder.registerTypeAdapter(Criterion.class, new CriterionDeserializer());
    }

    @Override
    public Criterion deserialize(
            final JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    )  throws JsonParseException {

        Criterion criterion = null;
        final JsonObject jsObject = extractMainObject(json);
        if (jsObject != null) {
            // "term" is tested first, so an object carrying both "term" and "must" is read as a
            // term.
            if (jsObject.has("term")) {
                criterion = deserialize(json, context, Criterion.CriterionType.ES_TERM);
            } else if (jsObject.has("must") || jsObject.has("should")) {
                criterion = deserialize(json, context, Criterion.CriterionType.ES_FILTER);
            } else {
                // Log is the shared SrDeserializer logger; with the default logger this wtf
                // throws, so unknown shapes fail instead of returning null.
                Log.wtf("Don't know how to parse: %s", json.toString());
            }
        }

        return criterion;
    }

    private Criterion deserialize(final JsonElement json, JsonDeserializationContext context,
                                  Criterion.CriterionType type) {
        Log.v("Deserializing %s into %s from:\n%s", type.toString(), type.implClass, json);
        return context.deserialize(json, type.implClass);
    }

    @Override
    public JsonElement serialize(Criterion src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonElement jsonElement;
        // EsFilter is tested before EsFilter.EsTerm, so an object that is an instance of both
        // takes the EsFilter branch.
        if (src instanceof EsFilter) {
            jsonElement = context.serialize(src, EsFilter.class);
        } else if (src instanceof EsFilter.EsTerm) {
            jsonElement = context.serialize(src, EsFilter.EsTerm.class);
        } else {
            Log.wtf("Unknown type: %s", src.getClass());
            jsonElement = null;
        }

        return jsonElement;
    }
}

/*
 * Converts id fields between JSON and SrIdField, which keeps every id as a string whatever its
 * JSON form. Reading accepts numbers or strings and stores their text. Writing uses the field's
 * declared type argument, so an SrIdField<Long> goes out as a JSON number and an SrIdField<String>
 * as a string. Once addToBuilder registers it for SrIdField, the same instance acts as both
 * deserializer and serializer.
 */
package com.weldero.api.v2.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class SrIdDeserializer implements JsonDeserializer<SrIdDeserializer.SrIdField>,
        JsonSerializer<SrIdDeserializer.SrIdField> {

    private static final SrLogger Log = SrLoggerFactory.get().buildLogger(SrIdDeserializer.class);

    public static final GsonBuilder addToBuilder(GsonBuilder gsonBuilder) {
        final SrIdDeserializer deserializer = new SrIdDeserializer();
        gsonBuilder.registerTypeAdapter(SrIdField.class, deserializer);

        return gsonBuilder;
    }

    @Override
    public SrIdField deserialize(
            final JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    )  throws JsonParseException {

        SrIdField field = null;
        if (json.isJsonNull()) {
            field = null;
        } else if (!json.isJsonPrimitive()) {
            final String jsonStr = json.toString();
            // With the default logger wtf throws here, so the raw-JSON fallback below runs only
            // with a logger that returns.
            Log.wtf("Not json object? %s", jsonStr);
            field = SrIdField.from(jsonStr, String.class);
        } else {
            final JsonPrimitive obj = json.getAsJsonPrimitive();
            if (obj.isNumber()) {
                // Numbers are read as Long and kept as decimal text, so 42 becomes "42". The Class
                // argument only fixes the type parameter.
                final Long value = context.deserialize(json, Long.class);
                field = SrIdField.from(value.toString(), Long.class);
            } else {
                // Strings and booleans both land here; true is stored as "true".
                final String value = context.deserialize(json, String.class);
                field = SrIdField.from(value, String.class);
            }
        }

        return field;
    }

    @Override
    public JsonElement serialize(SrIdField src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonElement element;
        if (src == null) {
            element = context.serialize(null, String.class);
        } else if (!(typeOfSrc instanceof ParameterizedType)) {
            Log.wtf("Can only serialize parameterized object");
            element = context.serialize(src.get(), String.class);
        } else {
            final ParameterizedType pType = (ParameterizedType) typeOfSrc;
            final Type[] args = pType.getActualTypeArguments();

            final Type idType = args[0];
            final Object o;
            // Conversion follows the type argument: "42" under Long becomes the number 42. A
            // non-numeric id under Long or Integer makes parseLong or parseInt throw
            // NumberFormatException.
            if (Long.class.equals(idType)) {
                o = Long.parseLong(src.get());
            } else if (Integer.class.equals(idType)) {
                o = Integer.parseInt(src.get());
            } else if (String.class.equals(idType)) {
                o = src.get();
            } else {
                Log.wtf("Unknown type: %s", idType.toString());
                o = src.get();
            }

            element = context.serialize(o, idType);
        }

        return element;
    }

    /**
     * from returns null for a null value, so an SrIdField built through it always holds a string,
     * which also keeps toString from throwing.
     */
    public static class SrIdField<I> {
        public static <T> SrIdField<T> from(String value) {
            return (value == null) ? null : new SrIdField<T>(value);
        }

        public static <T> SrIdField<T> from(String value, Class<T> clazz) {
            return (value == null) ? null : new SrIdField<T>(value);
        }

        public final String value;

        private SrIdField(String value) {
            this.value = value;
        }

        public String get() {
            return this.value;
        }

        @Override
        public String toString() {
            if (value == null) {
                throw new NullPointerException("value is null");
            }
            return value;
        }

    }
}

/*
 * Gson deserializer for SrPostAttachment, registered through addToGson. It reads the numeric
 * "type" field, maps it with SrPostAttachment.Type.from and logs any type other than CHECKIN,
 * VIDEO, IMAGE and LINK. It never builds an attachment: it returns null for JSON null or a parse
 * failure and otherwise throws SrApiRuntimeException.
 */
package com.weldero.api.v1.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v1.model.SrPostAttachment;

import java.lang.reflect.Type;

@Deprecated //TODO: Delete me
public class SrPostAttachmentDeserializer implements JsonDeserializer<SrPostAttachment> {
    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(SrPostAttachmentDeserializer.class);

    public static GsonBuilder addToGson(GsonBuilder gson) {
        gson.registerTypeAdapter(SrPostAttachment.class, new SrPostAttachmentDeserializer());
        return gson;
    }

    @Override
    public SrPostAttachment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if(json == null || json.isJsonNull()) {
            return null;
        }

        try {

            // A non-object element, a missing "type" or a non-numeric value throws inside the try
            // and is caught, logged and turned into null.
            JsonElement typeElem = json.getAsJsonObject().get("type");
            int type = typeElem.getAsInt();

            SrPostAttachment.Type postType = SrPostAttachment.Type.from(type);

            switch (postType) {
                case CHECKIN:
                case VIDEO:
                case IMAGE:
                case LINK:
                    break;
                default:
                    Log.wtf("Don't know how to handle type: %s", postType);
            }
        } catch (Exception e) {
            Log.wtf(e, "Failed to parse", json.toString());
            return null;
        }

        // Reached only when the type check has finished, so a well-formed attachment ends in this
        // exception rather than a value.
        throw new SrApiRuntimeException("Class deprecated");
    }
}

package com.weldero.api.v2.element;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Structural element built from atoms, carrying a model.
 */
public abstract class SrElement<M, I, K> extends SrAtom<I, K> {
    @SerializedName("model")
    protected M model;

    /**
     * Cached parse of typeString. setType keeps the two in step.
     */
    protected Type type;

    /**
     * Flags that the UI should know about.
     */
    public static final String FLAG_CAN_REORDER = "can_reorder";

    /**
     * Parsed once and cached. A later setTypeString alone does not reset the cached value.
     */
    public Type getType() {
        if (type == null && typeString != null) {
            type = Type.from(typeString);
        }
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        // Writes the api key back so the serialized form carries the type. UNKNOWN writes an empty
        // string.
        typeString = (type == null ? null : type.apiKey);
    }

    public Boolean canReorder() {
        return getFlag(FLAG_CAN_REORDER, Boolean.FALSE);
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }

    /**
     * Generic element with a map model and no default type string.
     */
    public static class Impl extends SrElement<Map<String, Object>, String, String> {
        @Override
        public String getDefaultTypeString() {
            return null;
        }
    }


    public static enum Type {
        CATEGORY("category"),
        CATEGORY_VALUE("category_value"),
        CATEGORY_EDITOR("editor"),
        //Fallback for api keys that are not recognized
        UNKNOWN("");

        public final String apiKey;

        Type(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Exact, case-sensitive match. Null, empty and unrecognised strings all give UNKNOWN.
         */
        public static Type from(String string) {
            for (Type type : Type.values()) {
                if (type.apiKey.equals(string))
                    return type;
            }
            return UNKNOWN;
        }
    }
}

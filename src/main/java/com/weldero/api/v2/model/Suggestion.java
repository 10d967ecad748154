/*
 * Read-only Gson model of one search suggestion, except for the setters on its label and q. The
 * type stays as the raw string from the JSON and is mapped to the Type enum on each getType call,
 * so an unlisted value never makes parsing fail.
 */
package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

public class Suggestion {

    @SerializedName("id")
    protected String id;

    @SerializedName("label")
    protected String label;

    /**
     * Serialized under the short key q.
     */
    @SerializedName("q")
    protected String q;

    @SerializedName("type")
    protected String type;

    public static enum Type {
        CATEGORY("category"),
        QUERY("query"),
        UNKNOWN("");

        public final String apiKey;

        /**
         * Null and unmatched strings fall back to UNKNOWN.
         */
        public static Type from(final String val) {
            for (Type value : values()) {
                // equals is called on apiKey, not on val, so a null val simply matches nothing and
                // the loop ends in UNKNOWN.
                if (value.apiKey.equals(val)) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        Type(final String apiKey) {
            this.apiKey = apiKey;
        }
    }

    /**
     * Never null: a missing or unlisted type reads as UNKNOWN.
     */
    public Type getType() {
        return Type.from(type);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}

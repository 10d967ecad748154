/*
 * A JSON array deserializes straight into this list; each entry pairs a display label with a
 * numeric value.
 */
package com.weldero.api.v2.debug.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DebugSearchUserResponse extends ArrayList<DebugSearchUserResponse.UserResponseEntry> {
    public static class UserResponseEntry {
        @SerializedName("label")
        public String label;
        @SerializedName("value")
        public Long value;
    }
}

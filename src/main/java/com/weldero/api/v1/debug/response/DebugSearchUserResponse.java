/*
 * Because the class is itself an ArrayList of label/value entries, Gson can read a top-level JSON
 * array straight into it.
 */
package com.weldero.api.v1.debug.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DebugSearchUserResponse extends ArrayList<DebugSearchUserResponse.UserResponseEntry> {

    public static class UserResponseEntry {
        @SerializedName(value = "label")
        public String label;
        @SerializedName(value = "value")
        public Long value;
    }
}

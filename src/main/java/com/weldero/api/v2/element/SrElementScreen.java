package com.weldero.api.v2.element;

import java.util.Map;

/**
 * The serialization/deserialization here is the same as a SrElementGroup but it should always be typed as a screen.
 */
@Deprecated
public class SrElementScreen<M, D, E extends SrElement> extends SrElementGroup<M, D, E, String, String> {
    public SrElementScreen() {
        super();
    }

    @Override
    public String getDefaultTypeString() {
        // Set on construction as the default. A type present in the JSON still replaces it.
        return "screen";
    }

    @Deprecated
    public static class Default extends SrElementScreen<Map<String, Object>, Object, SrElementGroup.Impl> {

    }
}

/*
 * Element that adds a list of child atoms and a data map keyed by two strings to SrElement. Impl
 * uses string-map models, Object data values, String ids and keys, and Impl children, so nested
 * groups deserialize recursively with a null default type.
 */
package com.weldero.api.v2.element;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public abstract class SrElementGroup<M, D, E extends SrAtom, I, K> extends SrElement<M, I, K> {
    @SerializedName("elements")
    protected List<E> elements;
    @SerializedName("data")
    protected Map<String, Map<String, D>> data;

    public List<E> getElements() {
        return elements;
    }

    public Map<String, Map<String, D>> getData() {
        return data;
    }

    public void setElements(List<E> elements) {
        this.elements = elements;
    }

    public void setData(Map<String, Map<String, D>> data) {
        this.data = data;
    }

    public static class Impl extends SrElementGroup<Map<String, Object>, Object, SrElementGroup.Impl, String, String> {

        @Override
        public String getDefaultTypeString() {
            return null;
        }
    }
}

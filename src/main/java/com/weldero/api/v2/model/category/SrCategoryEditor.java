/*
 * Provides an abstract editor group with a generic options field whose type depends on the
 * subclass. classForType maps a type string to one of three nested subclasses. The private
 * constructor means only classes nested here can extend it. Radio routes the group's elements to
 * and from its options list, while Checkbox and AutoText only supply their type string.
 */
package com.weldero.api.v2.model.category;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.element.SrElementGroup;

import java.util.List;

public abstract class SrCategoryEditor<T> extends SrElementGroup<Void, Void, SrCategoryValue, String, Void>{

    /**
     * Holds the same string as Radio.TYPE.
     */
    public static final String EDITOR_TYPE_RADIO = "radio";

    public static Class<? extends SrCategoryEditor> classForType(String type) {
        // Calls equals on the literals, so a null type returns null instead of throwing. Any
        // unrecognized string also returns null.
        return "autotext".equals(type)?AutoText.class
                :"radio".equals(type)?Radio.class
                :"checkbox".equals(type)?Checkbox.class
                :null;
    }

    private SrCategoryEditor() {
        super();
    }

    @SerializedName("options")
    protected T options;

    public T getOptions() {
        return options;
    }

    public static class Radio extends SrCategoryEditor<List<SrCategoryValue>> {

        public static final String TYPE = "radio";

        public Radio() {
            super();
        }

        @Override
        public String getDefaultTypeString() {
            return TYPE;
        }

        @Override
        public List<SrCategoryValue> getElements() {
            return getOptions();
        }

        @Override
        public void setElements(List<SrCategoryValue> elements) {
            options = elements;
        }
    }

    public static class Checkbox extends SrCategoryEditor<List<SrCategoryValue>> {

        public static final String TYPE = "checkbox";

        public Checkbox() {
            super();
        }

        @Override
        public String getDefaultTypeString() {
            return TYPE;
        }
    }

    public static class AutoText extends SrCategoryEditor<String> {

        public static final String TYPE = "autotext";

        public AutoText() {
            super();
        }

        @Override
        public String getDefaultTypeString() {
            return TYPE;
        }
    }
}

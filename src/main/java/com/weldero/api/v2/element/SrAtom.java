package com.weldero.api.v2.element;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.gson.SrIdDeserializer;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * There are elements, and then there are atoms.
 */
public abstract class SrAtom<I, K> {
    private static final SrLogger Log = SrLoggerFactory.get()
            .buildLogger(SrAtom.class);
    @SerializedName("id")
    protected SrIdDeserializer.SrIdField<I> id;
    @SerializedName("label")
    protected String label;
    @SerializedName("type")
    protected String typeString;
    @SerializedName("key")
    protected SrIdDeserializer.SrIdField<K> key;
    @SerializedName("image")
    protected String image;
    @SerializedName("action")
    protected String actionString;
    @SerializedName("flags")
    protected Map<String, Boolean> flags;

    /**
     * getDefaultTypeString runs before subclass field initializers, so overrides must not rely on
     * instance fields.
     */
    public SrAtom() {
        setTypeString(getDefaultTypeString());
    }

    /**
     * Default type string, set on construction for when none is given.
     */
    public abstract String getDefaultTypeString();

    public String getId() {
        return id == null ? null : id.toString();
    }

    public String getLabel() {
        return label;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getKey() {
        return key == null ? null : key.toString();
    }

    public String getImage() {
        return image;
    }

    public String getActionString() {
        return actionString;
    }

    public void setId(String id) {
        this.id = SrIdDeserializer.SrIdField.from(id);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public void setKey(String key) {
        this.key = SrIdDeserializer.SrIdField.from(key);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

    public Map<String, Boolean> getFlags() {
        return flags;
    }

    public void setFlags(Map<String, Boolean> flags) {
        this.flags = flags;
    }

    /**
     * A key holding null returns null, not the default; the default applies only to a missing key
     * or an absent map.
     */
    public Boolean getFlag(String flag, Boolean defaultValue) {
        if (flags != null && flags.containsKey(flag)) {
            return flags.get(flag);
        }
        return defaultValue;
    }

    /**
     * Creates the map on first use; returns the flag's previous value, or null if it was unset.
     */
    public Boolean setFlag(String flag, Boolean value) {
        if (flags == null) {
            flags = new HashMap<>();
        }
        return flags.put(flag, value);
    }

    public I toIdType(String value) {
        return toType("toIdType", value);
    }

    public K toKeyType(String value) {
        return toType("toKeyType", value);
    }

    /**
     * String values pass through and Integer values are parsed. Any other resolved type, and any
     * failure such as parsing abc or null as Integer, is logged and returns null.
     */
    private <T> T toType(String toTypeMethodName, String value) {
        T t = null;
        Object retval;
        try {
            Method method = this.getClass().getMethod(toTypeMethodName, String.class);
            Type type = resolveTypeArgument(method.getGenericReturnType());
            if (String.class.equals(type)) {
                retval = value;
            }
            else if (Integer.class.equals(type)) {
                retval = new Integer(value);
            }
            else {
                throw new SrApiRuntimeException("Don't know how to deserialize: " + type);
            }
            t = (T) retval;
        } catch (Exception e) {
            Log.wtf(e, "Failed to parse field [%s] for [%s] in [%s]",
             toTypeMethodName, value, getClass().getSimpleName());
        }
        return t;
    }

    /**
     * Follows the superclasses from this class up to SrAtom to find what the given type variable
     * is bound to, e.g. Integer for I in SrCategory. Any other type is returned as given.
     */
    private Type resolveTypeArgument(Type type) {
        Map<Type, Type> bound = new HashMap<>();
        for (Class<?> c = getClass(); c != SrAtom.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        // A chain through a raw superclass leaves a type variable here, which toType rejects.
        return bound.containsKey(type) ? bound.get(type) : type;
    }

    @Override
    public boolean equals(Object o) {
        // The subclass is ignored; an atom without an id equals nothing, itself included.
        return null != getId() && null != o && o instanceof SrAtom && getId().equals(((SrAtom)o).getId());
    }

    /**
     * Known limitation: if you stick the SrAtom in a map and then mutate the id, it will actually be lost.
     */
    @Override
    public int hashCode() {
        // -1 for a missing id agrees with equals, which never pairs atoms that lack an id.
        return getId() == null ? -1 : getId().hashCode();
    }

}

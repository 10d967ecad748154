/*
 * Wraps one persisted data object of type T, which must never be null, and exposes its id,
 * timestamp and numeric state. Subclasses implement reset() to drop anything they cache from that
 * data, and setData calls it whenever the data is replaced, including from the constructor. Static
 * helpers convert between a nullable Boolean and a three-valued Byte (true, false, unspecified),
 * which subclasses use when building rows.
 */
package com.weldero.data.model;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.DbModelData;

@SuppressWarnings("SameParameterValue")
public abstract class AbstractDbModel<T extends DbModelData> {

    /**
     * State codes are stored through setDataState in the data object's state column.
     */
    public static final int DATA_STATE_TEMPORARY = -1;
    public static final int DATA_STATE_ERRORED = -2;

    public static final int DATA_STATE_DEFAULT = 0;
    public static final int DATA_STATE_CONFIRMED = 1;
    public static final int DATA_STATE_REVERTED = 2;
    public static final int DATA_STATE_ASSUMED = 3;
    public static final int DATA_STATE_SYNCED = 4;
    public static final int DATA_STATE_MIGRATED = 5;

    private static final AndroidLogger Log = AndroidLogger.get(AbstractDbModel.class);

    public static final Byte B_TRUE = 0x01; // 1 = TRUE
    public static final Byte B_FALSE = 0x00; // 0 = FALSE
    public static final Byte B_NULL = -1; // -1 = DEFAULT/UNSPECIFIED, * = undefined

    protected T data;

    /**
     * setData runs here, so the subclass reset() executes before the subclass constructor body and
     * its field initializers.
     */
    protected AbstractDbModel(T data) {
        setData(data);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        if (data == null) {
            throw new NullPointerException("Model data cannot be null");
        }
        this.data = data;
        // Reset comes after the assignment, so any cache rebuilt later is derived from the new
        // data.
        reset();
    }

    public Long getId() {
        return data.getId();
    }

    public Long getTime() {
        return data.get_time();
    }

    public String getTimeString() {
        return DateTimeUtil.toTimeString(data.get_time());
    }

    public void setDataState(final int dataState) {
        getData().set_state(dataState);
    }

    // returns dataState, DATA_STATE_DEFAULT when unset
    public int getDataState() {
        return getData().get_state() == null ? DATA_STATE_DEFAULT : getData().get_state();
    }

    /**
     * A null value maps to B_NULL, so "unspecified" survives the round trip through byteToBool,
     * which gives null back.
     */
    public static Byte boolToByte(Boolean value) {
        return boolToByte(value, B_NULL);
    }

    /**
     * Only a null value uses the default; for example, boolToByte(null, true) gives B_TRUE and
     * boolToByte(false, true) gives B_FALSE.
     */
    public static Byte boolToByte(Boolean value, boolean defaultValue) {
        return boolToByte(value, defaultValue ? B_TRUE : B_FALSE);
    }

    private static Byte boolToByte(Boolean value, Byte defaultValue) {
        if (value != null) {
            defaultValue = value ? B_TRUE : B_FALSE;
        }
        return defaultValue;
    }

    public static Boolean byteToBool(Byte value) {
        return byteToBool(value, null);
    }

    /**
     * B_NULL and null both yield the default without logging, while any other byte is logged and
     * also yields the default; for example, byteToBool((byte) 7, false) logs and returns false.
     */
    public static Boolean byteToBool(Byte value, Boolean defaultValue) {
        if (value != null) {
            if (value.equals(B_TRUE)) {
                defaultValue = true;
            } else if (value.equals(B_FALSE)) {
                defaultValue = false;
            } else if (!value.equals(B_NULL)) {
                Log.wtf("Unexpected value: %d", value);
            }
        }

        return defaultValue;
    }

    /**
     * Called on every data replacement, so implementations must clear state derived from the
     * previous data object.
     */
    public abstract void reset();

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        // Equality stays identity-based, so two models wrapping equal rows are still unequal.
        return super.equals(obj);
    }

    private AndroidLogger log() {
        return AndroidLogger.get(this);
    }
}

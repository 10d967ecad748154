/*
 * Wraps a stored element record that belongs to a tree of screens, groups, sections, counts and
 * categories. The record's type string is mapped to the Type enum, and its integer flags field is
 * read and written as a bit set. The children of the record are exposed in two ways: filtered to
 * those flagged as reorderable and sorted by ordinal, or searched by type and key. Subclasses
 * supply the concrete data type T and reach the children through getChildren, which casts the
 * record's child list to List<T>.
 */
package com.weldero.data.model;

import com.weldero.api.v2.element.SrElement;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.DbElementData;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.debug.DebugManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class DbElementModel<T extends DbElementData> extends AbstractDbModel<T> {

    private static final AndroidLogger Log = AndroidLogger.get(DbElementModel.class);

    public static final int IMAGE_RES_INVISIBLE = 0;
    public static final int IMAGE_RES_GONE = -1;

    public static final int FLAG_CAN_REORDER = 256;   // 0x0100 1 bit shifted 8, no bits set for 0-7
    public static final int FLAG_IS_REORDERING = 512; // 0x0200 1 bit shifted 9, no bits set for 0-8

    public static final int DATA_STATE_REORDERED = 101;
    public static final int DATA_STATE_FABRICATED = 102;

    /**
     * A null entry counts as ordinal -1, so it sorts ahead of any element with a non-negative
     * ordinal. Equal ordinals are logged as unexpected but still compare as 0, so the sort keeps
     * going.
     */
    private static final Comparator<DbCountElementData> COMPARATOR = new Comparator<DbCountElementData>() {
        @Override
        public int compare(DbCountElementData lhs, DbCountElementData rhs) {
            final Integer lval = lhs == null ? -1 : lhs.getOrdinal();
            final Integer rval = rhs == null ? -1 : rhs.getOrdinal();

            final int val = lval.compareTo(rval);

            if (val == 0)
                Log.wtf("Should not have equal ordinals %d %d", lval, rval);

            return val;
        }
    };

    public enum Type {

        SCREEN("screen"),
        GROUP("group"),
        SECTION("section"),
        GROUP_END("group_end"),
        GROUP_EMPTY("group_empty"),
        COUNT("count"),
        CATEGORY_GROUP("category_group"),
        CATEGORY_GROUP_END("category_group_end"),
        CATEGORY(SrElement.Type.CATEGORY.apiKey),
        CATEGORY_VALUE(SrElement.Type.CATEGORY_VALUE.apiKey),
        CATEGORY_EDITOR(SrElement.Type.CATEGORY_EDITOR.apiKey),
        UNKNOWN(null),
        GROUP_EMPTY_START("I_hate_elements");

        public final String apiKey;

        private Type(String apiKey) { this.apiKey = apiKey; }

        /**
         * Scans the values in declaration order and returns the first match. UNKNOWN has a null
         * key, so it is skipped. Any unmatched or null input falls back to UNKNOWN.
         */
        public static Type from(String apiKey) {
            for (Type type : Type.values()) {
                if (type.apiKey != null && type.apiKey.equals(apiKey))
                    return type;
            }

            return Type.UNKNOWN;
        }
    }


    /**
     * Turns a nullable Boolean into flag bits. For example, true with FLAG_CAN_REORDER gives 256,
     * while false gives 0. A null value is logged and treated as unset.
     */
    protected static int parseFlag(int flag, Boolean val) {

        if (val == null) {
            Log.wtf("Null value for %d", flag);
            return 0;
        }

        return val ? flag : 0;
    }

    protected DbElementModel(T data) {
        super(data);
    }

    /**
     * Only logs. It expects a non-null array whose entries are all non-null, since each entry is
     * dereferenced.
     */
    public static void printChildren(DbCountElementData[] data) {
        Log.v("-- Loaded section --");

        for (DbCountElementData e : data) {
            Log.v("%d - %s", e.getOrdinal(), e.getLabel());
        }

        Log.v("-- -- -- -- --");
    }

    public Type getType() { return Type.from(getData().getType()); }

    public String getImage() { return getData().getImage(); }

    public Integer getImageRes() { return getData().getImageRes(); }

    /**
     * COUNT and CATEGORY_GROUP fall back to the shared icon. CATEGORY and GROUP return 0, which is
     * the same value as IMAGE_RES_INVISIBLE. Every other type logs a warning and also returns 0.
     */
    public int getErrorImageRes() {

        final int res;

        switch (getType()) {
            case COUNT:
            case CATEGORY_GROUP:
                res = R.drawable.icon_everyone;
                break;
            case CATEGORY:
            case GROUP:
                res = 0;
                break;
            default:
                Log.w("Error res not configured: %s", getData().getType());
                res = 0;
        }

        return res;
    }

    public CharSequence getLabel() {
        // A null label is replaced with the debug placeholder, so callers never receive null.
        return (getData().getLabel() == null) ? DebugManager.NULL_STRING : getData().getLabel();
    }

    public boolean canReorder() { return isFlag(FLAG_CAN_REORDER); }

    public boolean isFlag(int flag) {
        return isFlag(getData().getFlags(), flag);
    }

    /**
     * True if any bit of the mask is present. For example, has 768 with flag 256 gives 256, so the
     * result is true; has 512 with flag 256 gives 0, so it is false.
     */
    protected static boolean isFlag(int has, int flag) { return (has & flag) != 0; }

    public void setFlag(int flag, boolean isSet) {
        if (isSet)  setFlag(flag);
        else        unsetFlag(flag);
    }

    /**
     * OR-ing makes the call idempotent: setting a bit that is already set leaves the flags
     * unchanged.
     */
    public void setFlag(int flag) { getData().setFlags(getData().getFlags() | flag); }

    /**
     * Clears only the given bits. For example, flags 768 with 512 removed gives 256.
     */
    public void unsetFlag(int flag) { getData().setFlags(getData().getFlags() & ~flag); }

    @SuppressWarnings("unchecked")
    protected List<T> getChildren() { return (List<T>) (List) getData().getChildren(); }

    @SuppressWarnings("unchecked")
    public DbCountElementData[] getOrderedChildren() {
        final List<T> children = getChildren();
        final List<T> ordered = new ArrayList<T>(children.size());

        for (T t : children) {
            if (isFlag(t.getFlags(), FLAG_CAN_REORDER)) {
                Log.v("Can reorder: %s", t.getLabel());
                ordered.add(t);
            } else {
                Log.v("Skipping %s", t.getLabel());
            }
        }

        final DbCountElementData[] array = new DbCountElementData[ordered.size()];

        final DbCountElementData[] sorted = ordered.toArray(array);

        Arrays.sort(sorted, COMPARATOR);

        return sorted;
    }


    public T getChild(Type type, String key) { return getChild(type.apiKey, key); }

    /**
     * Returns the first child whose type and key both match, or null. Both arguments must be
     * non-null, because equals is called on them.
     */
    public T getChild(String type, String key) {
        for (T child : getChildren())
            if (type.equals(child.getType()) && key.equals(child.getKey()))
                return child;

        return null;
    }

}

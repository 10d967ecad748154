/*
 * Section element with Void model, data and key. Its default type is section, and canCollapse
 * reads the can_collapse flag, false when unset.
 */
package com.weldero.api.v2.element;

public class SrElementSection<E extends SrAtom, I> extends SrElementGroup<Void, Void, E, I, Void> {
    public static final String TYPE = "section";
    public static final String FLAG_CAN_COLLAPSE = "can_collapse";

    public SrElementSection() {
        super();
    }

    public Boolean canCollapse() {
        return getFlag(FLAG_CAN_COLLAPSE, Boolean.FALSE);
    }

    @Override
    public String getDefaultTypeString() {
        return TYPE;
    }

}

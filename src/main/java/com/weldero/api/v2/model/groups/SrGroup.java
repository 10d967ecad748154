/*
 * Read-only Gson model of one group, with the passcode that goes with it and whether the user
 * belongs to it.
 */
package com.weldero.api.v2.model.groups;

import com.google.gson.annotations.SerializedName;

public class SrGroup {

    @SerializedName("id")
    protected String id;

    @SerializedName("icon")
    protected String icon;

    @SerializedName("label")
    protected String label;

    @SerializedName("passcode")
    protected String passcode;

    /**
     * Boxed Boolean, so unboxing it without a null check throws NullPointerException when the key
     * was missing.
     */
    @SerializedName("is_member")
    protected Boolean isMember;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPasscode() {
        return passcode;
    }

    /**
     * Boxed, so null means the response had no is_member.
     */
    public Boolean isMember() {
        return isMember;
    }
}

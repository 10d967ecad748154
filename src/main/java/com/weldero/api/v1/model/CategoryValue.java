package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a wrapper class for the category value data model class. These are the category value
 * objects which are included in the nearby users responses. That means they hold broadcasting
 * information about another user.
 */
public class CategoryValue {

    /**
     * Boxed fields stay null when their key is absent, so unboxing the Booleans may throw
     * NullPointerException.
     */
    @SerializedName("category_value_id")
    protected String categoryValueId;
    @SerializedName("text")
    protected String text;
    @SerializedName("is_broadcasting")
    protected Boolean isBroadcasting;
    @SerializedName("has_more_content")
    protected Boolean hasMoreContent;
    @SerializedName("is_anonymous")
    protected Boolean isAnonymous;
    @SerializedName("is_hidden")
    protected Boolean isHidden;
    /**
     * Initialized to false, so a response without the key reads as false rather than null. Gson
     * keeps field initializers because the class has a no-argument constructor.
     */
    @SerializedName("is_current")
    protected Boolean isCurrent = false;

    public Boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * @deprecated Use {@link #getText()} instead.
     *
     * @return Text
     */
    @Deprecated
    public String getName() {
        // getName and setName read and write the same text field as getText and setText.
        return text;
    }

    /**
     * @deprecated Use {@link #setText(String)} instead.
     *
     * @param name Text
     */
    @Deprecated
    public void setName(String name) {
        this.text = name;
    }

    public Boolean getHasMoreContent() {
        return hasMoreContent;
    }

    public void setHasMoreContent(Boolean hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean getIsBroadcasting() {
        return isBroadcasting;
    }

    public void setIsBroadcasting(Boolean isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
    }

    /**
     * @return is this the current category for the user?
     */
    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}

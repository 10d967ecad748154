/*
 * Declares, without implementation, what an element row must supply on top of DbModelData's id,
 * time and state. Each element has text fields, an image given either as a URL string or as a
 * resource integer, and an ordinal. It sits in a tree through parent and root foreign keys, with
 * matching object getters and a child list.
 */
package com.weldero.data;

import java.util.List;

public abstract class DbElementData extends DbModelData {

    public abstract String getElementId();
    public abstract void setElementId(String elementId);
    public abstract String getImage();
    public abstract void setImage(String imageUrl);
    /**
     * The wildcard type lets each subclass return a list of its own concrete element type.
     */
    public abstract List<? extends DbElementData> getChildren();
    public abstract Long getParentFk();
    public abstract Long getRootFk();
    public abstract DbElementData getParent();
    public abstract DbElementData getRoot();
    public abstract String getKey();
    public abstract void setKey(String key);
    public abstract String getLabel();
    public abstract void setLabel(String label);
    public abstract String getAction();
    public abstract void setAction(String action);
    public abstract Integer getFlags();
    public abstract void setFlags(Integer flags);
    public abstract String getType();
    public abstract void setType(String type);
    public abstract Integer getOrdinal();
    public abstract void setOrdinal(Integer ordinal);
    public abstract void setRootFk(Long rootFk);
    public abstract void setParentFk(Long parentFk);
    public abstract Integer getImageRes();
    public abstract void setImageRes(Integer imageRes);

}

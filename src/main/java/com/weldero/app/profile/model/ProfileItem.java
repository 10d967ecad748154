package com.weldero.app.profile.model;

/**
 * Item that represents a single profile item card.
 * This class is very straightforward with no additional meta data needed to support
 * this item, other than holding it's type.
 *
 * @see com.weldero.app.profile.model.ProfileItemList
 */
public class ProfileItem {

    /**
     * One of the ProfileItemList ITEM_ values. It is set only by the constructor.
     */
    private int mType;

    public ProfileItem(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}

/*
 * Lists the profile's card kinds as ProfileItem entries, each holding only an int type. createList
 * fills a fresh list with one item per type constant, added in ascending constant order.
 */
package com.weldero.app.profile.model;

import java.util.ArrayList;

/**
 * ArrayList of ProfileItem(s) that represent the number of cards
 * in viewProfile.
 *
 * @see com.weldero.app.profile.model.ProfileItem
 */
public class ProfileItemList extends ArrayList<ProfileItem> {

    /**
     * Type codes run from 0 to 5 with no gaps, and createList adds them in that order, so an
     * item's index equals its type; for example, get(3) holds ITEM_FRIENDS_IN_COMMON.
     */
    public static final int ITEM_ABOUT = 0;
    public static final int ITEM_LOCATION = 1;
    public static final int ITEM_ALERT = 2;
    public static final int ITEM_FRIENDS_IN_COMMON = 3;
    public static final int ITEM_THINGS_IN_COMMON = 4;
    public static final int ITEM_SOCIAL_NETWORKS = 5;

    /**
     * Static constructor for ProfileItemList.
     */
    public static ProfileItemList createList() {
        ProfileItemList list = new ProfileItemList();
        list.add(new ProfileItem(ITEM_ABOUT));
        list.add(new ProfileItem(ITEM_LOCATION));
        list.add(new ProfileItem(ITEM_ALERT));
        list.add(new ProfileItem(ITEM_FRIENDS_IN_COMMON));
        list.add(new ProfileItem(ITEM_THINGS_IN_COMMON));
        list.add(new ProfileItem(ITEM_SOCIAL_NETWORKS));
        return list;
    }

}

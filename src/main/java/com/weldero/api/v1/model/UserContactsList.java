package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the list of the user's contacts.
 */
public class UserContactsList {

    @SerializedName("contacts")
    protected List<SrContact> contactList;

    public List<SrContact> getContactList() {
        return contactList;
    }
}

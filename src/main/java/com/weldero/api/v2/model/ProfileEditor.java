package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, so each key is sent as an empty array when nothing was added. Duplicate
 * entries are kept and sent twice.
 */
public class ProfileEditor {

    @SerializedName("items_to_add")
    protected List<EditableProfileItem> itemsToAdd = new ArrayList<>();

    @SerializedName("items_to_delete")
    protected List<String> itemsToDelete = new ArrayList<>();

    public void addAddItem(EditableProfileItem item) {
        itemsToAdd.add(item);
    }

    // Note: this refers to a category VALUE id, not a category id
    public void addDeleteItem(String item) {
        itemsToDelete.add(item);
    }
}

/*
 * Gathers chat member ids that Gson writes under the key "members"; the list is only created on
 * the first addRecipient call.
 */
package com.weldero.api.v2.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class ChatMembers {

    @SerializedName("members")
    protected List<String> recipientIds;

    public void addRecipient(final String recipient){
        if (recipientIds == null){
            recipientIds = new LinkedList<String>();
        }
        recipientIds.add(recipient);
    }
}

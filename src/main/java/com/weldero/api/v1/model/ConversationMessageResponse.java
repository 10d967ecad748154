/*
 * Wraps the single conversation message under the JSON message key; the field stays null if that
 * key is missing.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

public class ConversationMessageResponse {

    @SerializedName("message")
    private ConversationMessage message;

    public ConversationMessage getMessage() {
        return message;
    }

    public void setMessage(ConversationMessage message) {
        this.message = message;
    }
}

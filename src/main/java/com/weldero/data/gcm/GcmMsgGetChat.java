/*
 * Holds the fields Gson fills from a chat push, each keyed by the snake_case name in its
 * @SerializedName, and exposes them both through plain getters and as the notification texts the
 * base class declares. The sender name becomes the title, the message text serves as both subtitle
 * and body, there is no subtext, and the ticker joins the two.
 */
package com.weldero.data.gcm;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a "getchatmessages" push: one new chat message and the conversation it belongs to.
 */
public class GcmMsgGetChat extends BaseGcmMessage {

    @SerializedName("conversation_id")
    protected String conversationId;

    /**
     * Boxed Long, so it stays null when the key is missing from the payload instead of reading as
     * 0.
     */
    @SerializedName("last_message_received_on")
    protected Long lastMessageReceivedOn;

    @SerializedName("sender_uid")
    protected String senderUid;

    @SerializedName("sender_name")
    protected String senderName;

    @SerializedName("message_id")
    protected String messageId;

    @SerializedName("message")
    protected String message;

    /**
     * Boxed like the timestamp, so an absent distance is null rather than 0.
     */
    @SerializedName("distance")
    protected Integer distance;

    @Override
    public CharSequence getNotificationTitle() {
        return senderName;
    }

    @Override
    public CharSequence getNotificationSubtitle() {
        return message;
    }

    @Override
    public CharSequence getNotificationBody() {
        return message;
    }

    @Override
    public CharSequence getNotificationSubtext() {
        // Null means this message type supplies no subtext line.
        return null;
    }

    @Override
    public CharSequence getTicker() {
        // Sender "Ann" and message "hi" give "Ann: hi"; string concatenation writes a null field
        // as the text "null".
        return senderName + ": " + message;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Long getLastMessageReceivedOn() {
        return lastMessageReceivedOn;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getDistance() {
        return distance;
    }
}

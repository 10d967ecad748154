/*
 * Plain event payload mapped by Gson from snake_case JSON keys into sender fields, recipient
 * fields, event details and two loosely typed collections. Each getter returns its field as
 * stored, with no parsing or validation.
 */
package com.weldero.data.gcm;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SrGcmMessage {
    /**
     * The from_ fields describe the sender of the event.
     */
    @SerializedName("from_id")
    protected String fromId;

    @SerializedName("from_firstname")
    protected String fromFirstName;

    @SerializedName("from_lastname")
    protected String fromLastName;

    @SerializedName("from_email")
    protected String fromEmail;

    @SerializedName("from_phone")
    protected String fromPhone;

    /**
     * The to_ fields describe the recipient.
     */
    @SerializedName("to_id")
    protected String toId;

    @SerializedName("to_firstname")
    protected String toFirstName;

    @SerializedName("to_lastname")
    protected String toLastName;

    @SerializedName("to_email")
    protected String toEmail;

    @SerializedName("to_phone")
    protected String toPhone;

    @SerializedName("event_type")
    protected String eventType;

    @SerializedName("message")
    protected String message;

    /**
     * Kept as the raw string from the payload; no date parsing happens here.
     */
    @SerializedName("datetime")
    protected String dateTime;

    @SerializedName("action_link")
    protected String actionLink;

    /**
     * A raw List, so Gson fills it with its default types: nested objects arrive as maps and
     * numbers as doubles.
     */
    @SerializedName("users")
    private List users;

    /**
     * A raw Map, filled the same generic way as users.
     */
    @SerializedName("alert")
    private Map alert;


    public String getFromId() {
        return fromId;
    }

    public String getFromFirstName() {
        return fromFirstName;
    }

    public String getFromLastName() {
        return fromLastName;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public String getToId() {
        return toId;
    }

    public String getToFirstName() {
        return toFirstName;
    }

    public String getToLastName() {
        return toLastName;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getToPhone() {
        return toPhone;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getActionLink() {
        return actionLink;
    }

    /**
     * Returns the list instance Gson set, not a copy.
     */
    public List getUsers() {
        return users;
    }

    public Map getAlert() {
        return alert;
    }
}

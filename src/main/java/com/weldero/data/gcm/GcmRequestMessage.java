/*
 * Request push payload read by Gson from "message", "request_id" and "request_type". The
 * notification getters all return null, so callers use the raw getters and getTitle instead.
 */
package com.weldero.data.gcm;

import com.google.gson.annotations.SerializedName;

public class GcmRequestMessage extends BaseGcmMessage {

    @SerializedName("message")
    protected String message;

    @SerializedName("request_id")
    protected String requestId;

    @SerializedName("request_type")
    protected String requestType;


    @Override
    public CharSequence getNotificationTitle() {
        return null;
    }

    @Override
    public CharSequence getNotificationSubtitle() {
        return null;
    }

    @Override
    public CharSequence getNotificationBody() {
        return null;
    }

    @Override
    public CharSequence getNotificationSubtext() {
        return null;
    }

    @Override
    public CharSequence getTicker() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public CharSequence getTitle() {
        // Capitalizes the first letter of the request type, so "pickup" gives "Pickup Request"; a
        // null or empty type throws.
        return String.format("%s Request", getRequestType().substring(0,1).toUpperCase() + getRequestType().substring(1));
    }

}

/*
 * Builds the JSON body for a read receipt and serves as the PubNub callback for publishing it,
 * logging successful publishes at debug level.
 */
package com.weldero.app.messages.handlers;

import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import com.weldero.app.util.AndroidLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkAsReadHandler extends Callback {

    private static final AndroidLogger Log = AndroidLogger.get(MarkAsReadHandler.class);

    /**
     * Produces an object with message_id and recipient_id keys; if either put throws JSONException
     * the method returns null, so callers must check before publishing.
     */
    public static JSONObject parseMessageJsonObject(String messageId, String publicChatId) {
        JSONObject json = new JSONObject();
        try {
            json.put("message_id", messageId);
            json.put("recipient_id", publicChatId);
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }

    @Override
    public void connectCallback(String channel, Object message) {
        super.connectCallback(channel, message);
    }

    @Override
    public void successCallback(String channel, Object message) {
        super.successCallback(channel, message);
        Log.d("Chat Publish Unread Success [%s]", message);
    }

    @Override
    public void errorCallback(String channel, PubnubError error) {
        super.errorCallback(channel, error);

    }
}

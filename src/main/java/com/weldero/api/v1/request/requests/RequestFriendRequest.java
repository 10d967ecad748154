/*
 * POSTs a friendship request to uid with an optional message. On each call, getPostParams builds a
 * new map that holds the message under FIELD_MESSAGE_TEXT. The message is read through
 * getMessageText, so the key is present whether or not a message was given.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.requests.RequestFriendResponse;

import java.util.HashMap;

/**
 * Request friendship to a user, with a given uid.
 *
 */
public class RequestFriendRequest extends BaseRequest<RequestFriendResponse> {

    public static final String  FIELD_MESSAGE_TEXT = "message_text";

    protected String uid;
    protected String messageText;

    public RequestFriendRequest ( SrAuthConfig srConfig, String uid, String messageText )
    {
        super(srConfig, RequestVerb.POST, RequestFriendResponse.class);
        setUid(uid);
        setMessageText(messageText);
    }

    /**
     * @return POST /v1/users/:uid/requests/friend?access_token=ACCESS_TOKEN
     */
    @Override
    public String getPath() {
        return "v1/users/" + getUid() + "/requests/friend?access_token=" + srConfig.getAccessToken();
    }

    @Override
    public Object getPostParams()
    {
        HashMap<String, String> body = new HashMap<String, String>( );
        body.put(FIELD_MESSAGE_TEXT, getMessageText( ) );
        return body;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMessageText() {
        // A null message is reported as an empty string, so the body sends message_text as ""
        // rather than null.
        return messageText != null ? messageText : "";
    }

    public String getUid() {
        return uid;
    }
}

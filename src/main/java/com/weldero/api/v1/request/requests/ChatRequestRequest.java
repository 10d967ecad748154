/*
 * POSTs a chat request to the user uid. The body is a SrRequestUserActions that exists only after
 * setMessageText has been called, and until then getPostParams returns null.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.requests.ChatRequestResponse;

/**
 * Request a chat with uid.
 *
 */
public class ChatRequestRequest extends BaseRequest<ChatRequestResponse> {

    public static final String PATH = "v1/users/%s/requests/chat?access_token=%s";
    protected SrRequestUserActions postData;
    protected String uid;
    protected String messageText;

    public ChatRequestRequest ( SrAuthConfig cfg, String uid )
    {
        super(cfg, RequestVerb.POST, ChatRequestResponse.class);
        setUid(uid);
    }

    /**
     * @return /v1/users/{uid}/requests/chat?access_token={access_token}
     */
    @Override
    public String getPath() {
        // The two %s placeholders in PATH take the uid and then the access token, so uid "u1" with
        // token T gives "v1/users/u1/requests/chat?access_token=T".
        return String.format(PATH, getUid(), srConfig.getAccessToken() );
    }

    @Override
    public Object getPostParams() {
        return postData;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
        // The body is created on first use and then reused, so repeated calls overwrite the
        // message text on the same object instead of replacing the object.
        if (postData == null) {
            postData = new SrRequestUserActions();
        }
        postData.setMessageText(messageText);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

}

/*
 * Builds a POST to a given user's whoareyou endpoint. The constructor fills the uid and a default
 * whoareyou action payload. setMessageText updates both the field and that payload, and
 * getPostParams hands back the payload itself.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.requests.WhoAreYouResponse;

public class WhoAreYouRequest extends BaseRequest<WhoAreYouResponse> {
    public static final String PATH = "v1/users/%s/whoareyou?access_token=%s";
    protected String uid;
    protected String messageText;
    protected SrRequestUserActions postData;

    public WhoAreYouRequest(SrAuthConfig srConfig, String uid){
        super(srConfig, RequestVerb.POST, WhoAreYouResponse.class);
        setUid(uid);
        // It is created here so that setMessageText never writes into a null payload.
        postData = SrRequestUserActions.createDefaultWhoAreYouActions();
    }

    public String getPath(){
        // The uid fills the first %s and the token the second, both read at call time.
        return String.format(PATH, getUid(), srConfig.getAccessToken());
    }

    @Override
    public Object getPostParams() {
        return postData;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
        postData.setMessageText(messageText);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}

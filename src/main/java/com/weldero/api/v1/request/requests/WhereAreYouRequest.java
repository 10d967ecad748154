/*
 * Builds a POST to a given user's whereareyou endpoint. The constructor stores the uid and creates
 * a default action payload. setMessageText writes into that payload, and getPostParams returns
 * that same object, so text set before the request goes out is part of its body.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.requests.WhereAreYouResponse;

public class WhereAreYouRequest extends BaseRequest<WhereAreYouResponse> {
    public static final String PATH = "v1/users/%s/whereareyou?access_token=%s";
    protected String uid;
    protected String messageText;
    protected SrRequestUserActions postData;

    public WhereAreYouRequest(SrAuthConfig srConfig, String uid){
        super(srConfig,RequestVerb.POST, WhereAreYouResponse.class);
        setUid(uid);
        // The payload must exist before setMessageText runs, because that setter writes straight
        // into it.
        postData = SrRequestUserActions.createDefaultWhereAreYouActions();
    }

    public String getPath(){
        // A uid of "42" yields v1/users/42/whereareyou?access_token= followed by the current
        // token.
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

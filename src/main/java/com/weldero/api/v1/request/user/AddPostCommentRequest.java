/*
 * Builds a POST that adds a text comment to a post on a given social network, with the comment
 * sent as a one-entry map body. The network's short label and the post id fill the path template,
 * followed by the value from getAccessToken().
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.type.SocialNetworkType;

import java.util.HashMap;
import java.util.Map;

public class AddPostCommentRequest extends BaseRequest<EmptyResponse> {

    /**
     * The placeholders are, in order: network short label, post id, access token.
     */
    public static final String PATH = "v1/%s/%s/comments?access_token=%s";

    private static final String TEXT_KEY = "text";
    
    protected SocialNetworkType networkType;
    protected String postId;
    protected String comment;
    
    protected Map<String, String> postParams;

    public AddPostCommentRequest(SrAuthConfig cfg, SocialNetworkType socialNetworkType, String postId, String comment) {
        super(cfg, RequestVerb.POST, EmptyResponse.class);
        this.networkType = socialNetworkType;
        this.postId = postId;
        this.comment = comment;
        this.postParams = new HashMap<String, String>();
    }
    
    @Override
    public Object getPostParams() {
        // The text entry is put again on each call, so the map always holds the current comment. A
        // null comment is stored as a null value.
        postParams.put(TEXT_KEY, comment);
        return postParams;
    }

    @Override
    public String getPath() {
        String post = String.format(PATH, networkType.getShortLabel(), postId, srConfig.getAccessToken());
        return post;
    }

}

/*
 * Shared base for per-user operations sent as POST that expect an EmptyResponse. Each setter
 * updates its field and also writes the postData map, which getPostParams hands out as the request
 * body. getPath joins the uid, the subclass's getOperation name and the access token into one
 * path.
 */
package com.weldero.api.v1.request.user.operations;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

import java.util.HashMap;

public abstract class BaseOperationRequest extends BaseRequest<EmptyResponse> {

	/**
	 * Keyed by the wire names uid and message_text; calling a setter again replaces the earlier
	 * value under its key, and message_text is absent until setMessageText runs.
	 */
	protected HashMap<String, Object> postData = new HashMap<String, Object>();
	protected String messageText;
	protected String uid;

	/**
	 * Going through setUid rather than a plain field write puts uid into postData from
	 * construction on.
	 */
	public BaseOperationRequest(SrAuthConfig srConfig, String uid) {
		super(srConfig, RequestVerb.POST, EmptyResponse.class);
		setUid(uid);

	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.postData.put("message_text", messageText);
		this.messageText = messageText;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		this.postData.put("uid", uid);
	}

	@Override
	public Object getPostParams(){
		return this.postData;
	}

	@Override
	public String getPath() {
		return "v1/users/" + this.getUid() + "/" + this.getOperation()
				+ "?access_token=" + this.srConfig.getAccessToken();
	}

	protected abstract String getOperation();
}

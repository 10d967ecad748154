package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.ConversationReadResponse;

/**
 * Marks one whole conversation as read with a PUT. Nothing is sent in the body; the conversation
 * id and access token are both in the path.
 */
public class ConversationReadRequest extends BaseRequest<ConversationReadResponse> {

  protected String conversationId;

  /**
   * @param srConfig the auth config supplying the access token
   * @param conversationId the id of conversation to mark as read
   */
  public ConversationReadRequest(SrAuthConfig srConfig, String conversationId) {
    super(srConfig, RequestVerb.PUT, ConversationReadResponse.class);
    this.conversationId = conversationId;
  }

  @Override
  public String getPath() {
    String path = "v1/conversations/%s/read?access_token=%s";
    return String.format(path, conversationId, srConfig.getAccessToken());
  }
}

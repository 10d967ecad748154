/*
 * Describes a POST that sends one text message into a conversation. The conversation id goes into
 * the path next to the access token, and the text travels as the body parameter "message". Both
 * values are read when getPath and getPostParams run, so the setters can still change them after
 * construction.
 */
package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.SendConversationMessageResponse;

import java.util.HashMap;

public class SendConversationMessageRequest extends BaseRequest<SendConversationMessageResponse> {
  protected String conversationId;
  protected String messageText;

  /**
   * @param srConfig the auth config supplying the access token
   * @param id the id of conversation to send message to
   * @param messageText the text of the message
   */
  public SendConversationMessageRequest(SrAuthConfig srConfig, String id, String messageText) {
    super(srConfig, RequestVerb.POST, SendConversationMessageResponse.class);

    conversationId = id;
    this.messageText = messageText;
  }

  @Override
  public Object getPostParams() {
    // A new map is built on each call and holds only the "message" key. A null text is stored as a
    // null value, since HashMap accepts null values.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("message", messageText);
    return params;
  }

  @Override
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    sb.append("v1/conversations/" + getConversationId() + "/messages/send?access_token=");
    sb.append(srConfig.getAccessToken());
    return sb.toString();
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getMessageText() {
    return messageText;
  }

  public void setMessageText(String messageText) {
    this.messageText = messageText;
  }
}

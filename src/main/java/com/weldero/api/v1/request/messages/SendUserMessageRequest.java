package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.SendUserMessageResponse;

import java.util.HashMap;

/**
 * Posts a message directly to a user by id. connection_id is optional and goes into the body only
 * when non-null.
 */
public class SendUserMessageRequest extends BaseRequest<SendUserMessageResponse> {
  protected String id;
  protected String messageText;
  protected String connectionId;

  /**
   * @param srConfig the auth config supplying the access token
   * @param id the id of user to message
   * @param messageText the text of the message
   * @param connectionId the connection id to put the given message under, or null
   */
  public SendUserMessageRequest(SrAuthConfig srConfig, String id, String messageText,
      String connectionId) {
    super(srConfig, RequestVerb.POST, SendUserMessageResponse.class);

    this.id = id;
    this.messageText = messageText;
    this.connectionId = connectionId;
  }

  @Override
  public Object getPostParams() {
    // The body always carries "message". With connection id "c1" it is {message,
    // connection_id=c1}; with null it is just {message}.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("message", messageText);
    if (this.connectionId != null) {
      params.put("connection_id", connectionId);
    }
    return params;
  }

  @Override
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    // The user id comes from getId on each call, so setId after construction changes where the
    // message is sent.
    sb.append("v1/users/" + getId() + "/messages/send?access_token=");
    sb.append(srConfig.getAccessToken());
    return sb.toString();
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMessageText() {
    return messageText;
  }

  public void setMessageText(String messageText) {
    this.messageText = messageText;
  }

  public String getConnectionId() {
    return connectionId;
  }

  public void setConnectionId(String connectionId) {
    this.connectionId = connectionId;
  }
}

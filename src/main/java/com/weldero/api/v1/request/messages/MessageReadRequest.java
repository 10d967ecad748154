package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.MessageReadResponse;
import com.weldero.api.v1.util.CommaSeparatedListBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Marks one or more messages read with a PUT. The ids are joined into a single comma-separated
 * "message_ids" body value.
 */
public class MessageReadRequest extends BaseRequest<MessageReadResponse> {

  protected List<String> messageIdList;

  /**
   * @param srConfig the auth config supplying the access token
   * @param messageIdList list of (String) message ids
   */
  public MessageReadRequest(SrAuthConfig srConfig, List<String> messageIdList) {
    super(srConfig, RequestVerb.PUT, MessageReadResponse.class);
    // The caller's list is kept by reference, so changes the caller makes to it later show up in
    // the body.
    this.messageIdList = messageIdList;
  }

  /**
   * @param srConfig the auth config supplying the access token
   * @param messageId the message id
   */
  public MessageReadRequest(SrAuthConfig srConfig, String messageId) {
    super(srConfig, RequestVerb.PUT, MessageReadResponse.class);
    // A one-item list lets a single id use the same comma-joining body code as the list
    // constructor.
    messageIdList = new LinkedList<String>();
    messageIdList.add(messageId);
  }

  @Override
  public String getPath() {
    String path = "v1/messages/read?access_token=%s";
    return String.format(path, srConfig.getAccessToken());
  }

  @Override
  public Object getPostParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    String commaSeparatedMessageIds = CommaSeparatedListBuilder.create(messageIdList);
    params.put("message_ids", commaSeparatedMessageIds);
    return params;
  }
}

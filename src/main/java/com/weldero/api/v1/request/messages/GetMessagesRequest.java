/*
 * Builds the GET path for the messages of one conversation, with optional after, before and limit
 * values set through setters before getPath is called. getPath starts from the conversation id and
 * the access token, then adds each option only when it is non-null, always in the order after,
 * before, limit.
 */
package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.GetMessagesResponse;

public class GetMessagesRequest extends BaseRequest<GetMessagesResponse> {
  protected String conversationId;
  protected Long after;
  protected Long before;
  protected Integer limit;
  
  protected final String AFTER = "&after=%s";
  protected final String BEFORE = "&before=%s";
  protected final String LIMIT = "&limit=%s";

  public GetMessagesRequest(SrAuthConfig srConfig, String conversationId) {
    super(srConfig, RequestVerb.GET, GetMessagesResponse.class);
    this.conversationId = conversationId;
  }

  @Override
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    // The id is read through getConversationId, so a value set later with setConversationId is the
    // one that appears in the path.
    sb.append("v1/conversations/" + getConversationId() + "/messages?access_token=");
    sb.append(srConfig.getAccessToken());
    // Example: before 500 and limit 10 with after unset give ...&before=500&limit=10, and after is
    // skipped because it is null.
    if (after != null) {
      sb.append(String.format(AFTER, after.toString()));
    }
    if (before != null) {
      sb.append(String.format(BEFORE, before.toString()));
    }
    if (limit != null) {
      sb.append(String.format(LIMIT, limit.toString()));
    }
    return sb.toString();
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public Long getAfter() {
    return after;
  }

  public void setAfter(Long after) {
    this.after = after;
  }

  public Long getBefore() {
    return before;
  }

  public void setBefore(Long before) {
    this.before = before;
  }

  public Integer getLimit() {
    return limit;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }
}

/*
 * Builds the GET path for a user's conversation, with optional after, before, limit and unread
 * values. The user id is final and fixed at construction, with null replaced by "0". The other
 * options are set through setters, and each is appended only when non-null, in the order after,
 * before, limit, unread.
 */
package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.GetUserConversationResponse;

public class GetUserConversationRequest extends BaseRequest<GetUserConversationResponse> {

  protected final String AFTER = "&after=%s";
  protected final String BEFORE = "&before=%s";
  protected final String LIMIT = "&limit=%s";
  protected final String UNREAD = "&unread=%s";

  private final String userId;
  protected Long after;
  protected Long before;
  protected Integer limit;
  protected Boolean unread;

  /**
   * @param srConfig the auth config supplying the access token
   * @param userId the user id; null is sent as "0"
   */
  public GetUserConversationRequest(SrAuthConfig srConfig, String userId) {
    super(srConfig, RequestVerb.GET, GetUserConversationResponse.class);
    // With a null id the path becomes v1/users/0/conversation?access_token=<token>.
    if (userId == null) {
      this.userId = "0";
    } else {
      this.userId = userId;
    }
  }

  @Override
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    // Unlike the conversation listing path, this one uses the singular "conversation" segment and
    // has no slash before the query.
    sb.append("v1/users/").append(userId).append("/conversation?access_token=");
    sb.append(srConfig.getAccessToken());
    if (after != null) {
      sb.append(String.format(AFTER, after.toString()));
    }
    if (before != null) {
      sb.append(String.format(BEFORE, before.toString()));
    }
    if (limit != null) {
      sb.append(String.format(LIMIT, limit.toString()));
    }
    if (unread != null) {
      // An unset unread (null) adds nothing. True or false is written as that literal word, for
      // example &unread=false.
      if (unread) {
        sb.append(String.format(UNREAD, "true"));
      } else {
        sb.append(String.format(UNREAD, "false"));
      }
    }
    return sb.toString();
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

  public Boolean getUnread() {
    return unread;
  }

  public void setUnread(Boolean unread) {
    this.unread = unread;
  }
}

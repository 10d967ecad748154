/*
 * Builds the GET path that lists conversations for one user, with optional paging and filtering.
 * The constructor fixes the user id and substitutes "0" for null. The setters fill after, before,
 * limit and unread, and getPath appends a query parameter for each of those only when it is
 * non-null, so options that are never set stay out of the URL.
 */
package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.GetConversationsResponse;

public class GetConversationsRequest extends BaseRequest<GetConversationsResponse> {

  /**
   * Each of these formats is appended after access_token, so each starts with "&" rather than "?".
   */
  protected final String AFTER = "&after=%s";
  protected final String BEFORE = "&before=%s";
  protected final String LIMIT = "&limit=%s";
  protected final String UNREAD = "&unread=%s";

  protected String userId;
  protected Long after;
  protected Long before;
  protected Integer limit;
  protected Boolean unread;


  /**
   * @param srConfig the auth config supplying the access token
   * @param userId the user id; null is sent as "0"
   */
  public GetConversationsRequest(SrAuthConfig srConfig, String userId) {
    super(srConfig, RequestVerb.GET, GetConversationsResponse.class);
    if (userId == null) {
      this.userId = "0";
    } else {
      this.userId = userId;
    }
  }

  @Override
  public String getPath() {
    // Example: with user "7", after 100 and limit 20, and before and unread null, the path is
    // v1/users/7/conversations/?access_token=<token>&after=100&limit=20.
    StringBuffer sb = new StringBuffer();
    sb.append("v1/users/" + getUserId() + "/conversations/?access_token=");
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
      sb.append(String.format(UNREAD, unread.toString()));
    }
    return sb.toString();
  }

  public String getUserId() {
    return userId;
  }

  public void setId(String userId) {
    this.userId = userId;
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

  public void setUnread(Boolean unread) {
    this.unread = unread;
  }
}

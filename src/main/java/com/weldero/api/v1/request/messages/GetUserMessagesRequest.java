/*
 * Builds the GET path for the messages of the user fixed by USER_ID, so the caller supplies no id.
 * The after, before and limit values are set through setters, and each is appended after the
 * access token only when it is non-null.
 */
package com.weldero.api.v1.request.messages;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.messages.GetUserMessagesResponse;

public class GetUserMessagesRequest extends BaseRequest<GetUserMessagesResponse> {
  /**
   * This value always goes into the path, so every instance requests v1/users/0/messages.
   */
  private final static String USER_ID = "0";
  protected Long after;
  protected Long before;
  protected Integer limit;

  protected final String AFTER = "&after=%s";
  protected final String BEFORE = "&before=%s";
  protected final String LIMIT = "&limit=%s";

  /**
   * @param srConfig the auth config supplying the access token
   */
  public GetUserMessagesRequest(SrAuthConfig srConfig) {
    super(srConfig, RequestVerb.GET, GetUserMessagesResponse.class);
  }

  @Override
  public String getPath() {
    StringBuffer sb = new StringBuffer();
    sb.append("v1/users/");
    sb.append(USER_ID);
    sb.append("/messages?access_token=");
    sb.append(srConfig.getAccessToken());
    // When all three options are unset, the path ends at the access token with no further
    // parameters, and each option that is set adds one &name=value pair.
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

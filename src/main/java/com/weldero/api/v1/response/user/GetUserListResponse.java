/*
 * Response for a paged list of users. The payload type extends PagedResult and is read from the
 * JSON keys page_token and users, and the outer class adds shortcuts that reach through
 * getResults() to the token and the list.
 */
package com.weldero.api.v1.response.user;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.base.PagedResult;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetUserListResponse extends BaseResponse<GetUserListResponse.PagedUserList> {

    /**
     * Reads through getResults(), so the payload must already be set.
     */
    public String getPageToken() {
        return getResults().getPageToken();
    }

    public List<SrUser> getUsers() {
        return getResults().getList();
    }

    public static class PagedUserList extends PagedResult<SrUser> {
        @SerializedName("page_token")
        protected String pageToken;

        @SerializedName("users")
        protected List<SrUser> users;

        @Override
        public List<SrUser> getList() {
            return users;
        }

        @Override
        public String getPageToken() {
            return pageToken;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }
    }

}

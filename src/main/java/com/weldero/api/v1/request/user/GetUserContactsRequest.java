/*
 * Builds the GET path for a user's contacts, with optional search text and result limit as query
 * parameters. The user id defaults to 0, and setUserId maps null back to 0. Search is URL-encoded
 * as UTF-8 while the limit is appended as given. Each optional parameter ends with &, so the
 * access token always comes last.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetUserContactsResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetUserContactsRequest extends BaseRequest<GetUserContactsResponse> {

    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(GetUserContactsRequest.class);
	
	protected String userId = "0";
	private String search;
	private Integer limit;
	
	public GetUserContactsRequest(SrAuthConfig cfg) {
		super(cfg, RequestVerb.GET, GetUserContactsResponse.class);
	}

	public void setUserId(String userId) {
		if (userId == null) {
			this.userId = "0";
		} else {
			this.userId = userId;
		}
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setSearch(String search) {
		this.search = search;
	}
	
	@Override
	public String getPath() {
        StringBuilder sb = new StringBuilder("v1/users/");
        sb.append(userId).append("/contacts?");
        // An empty search string adds no parameter and behaves like null.
        if (search != null && !search.isEmpty()) {
            try {
                // escape special chars
                String encodedSearch = URLEncoder.encode(search, "UTF-8");
                // For example, the search a b&c is sent as search=a+b%26c.
                sb.append("search=").append(encodedSearch).append("&");
            } catch (UnsupportedEncodingException e) {
                // if encoding fails, just don't add the filter.
                Log.e(e, "Failed to parse %s", search);
            }
        }
        // Zero and negative limits are appended unchanged. Only null leaves the parameter out.
        if (limit != null) {
            sb.append("limit=").append(limit).append("&");
        }
        sb.append("access_token=").append(this.srConfig.getAccessToken());
		return sb.toString();
	}
	
}

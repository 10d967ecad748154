/*
 * Gson-mapped page of user requests returned by a list call, together with paging values.
 * beforeOffset and afterOffset carry the server's "beforeoffset" and "afteroffset" values, and
 * hasRecords carries its "has_records" flag. All fields are boxed types, so a key absent from the
 * JSON stays null rather than becoming zero or false.
 */
package com.weldero.api.v2.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestsListResponse {

	@SerializedName("requests")
	protected List<UserRequest> requests;

	@SerializedName("beforeoffset")
	protected Long beforeOffset;

	@SerializedName("afteroffset")
	protected Long afterOffset;

	@SerializedName("has_records")
	protected Boolean hasRecords;

	public List<UserRequest> getRequests() {
		return this.requests;
	}

	public void setRequests(List<UserRequest> requests) {
		this.requests = requests;
	}

	public Long getBeforeOffset() {
		return this.beforeOffset;
	}

	public void setBeforeOffset(Long beforeOffset) {
		this.beforeOffset = beforeOffset;
	}

	public Long getAfterOffset() {
		return this.afterOffset;
	}

	public void setAfterOffset(Long afterOffset) {
		this.afterOffset = afterOffset;
	}

	public Boolean getHasRecords() {
		return this.hasRecords;
	}

	public void setHasRecords(Boolean hasRecords) {
		this.hasRecords = hasRecords;
	}
}

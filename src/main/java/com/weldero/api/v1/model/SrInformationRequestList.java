/*
 * Wraps a list of information requests with a beforeoffset, an afteroffset and a has_records flag,
 * all as plain Gson-mapped fields. The class is marked deprecated.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class SrInformationRequestList {

	@SerializedName("requests")
	protected List<SrInformationRequest> requests;

	/**
	 * The keys beforeoffset and afteroffset have no underscore, unlike has_records, so the
	 * annotations must keep this exact spelling to match the JSON.
	 */
	@SerializedName("beforeoffset")
	protected Long beforeOffset;
	
	@SerializedName("afteroffset")
	protected Long afterOffset;
	
	@SerializedName("has_records")
	protected Boolean hasRecords;

	public List<SrInformationRequest> getRequests() {
		return requests;
	}

	public void setRequests(List<SrInformationRequest> requests) {
		this.requests = requests;
	}

	public Long getBeforeOffset() {
		return beforeOffset;
	}

	public void setBeforeOffset(Long beforeOffset) {
		this.beforeOffset = beforeOffset;
	}

	public Long getAfterOffset() {
		return afterOffset;
	}

	public void setAfterOffset(Long afterOffset) {
		this.afterOffset = afterOffset;
	}

	public Boolean getHasRecords() {
		return hasRecords;
	}

	public void setHasRecords(Boolean hasRecords) {
		this.hasRecords = hasRecords;
	}	
}

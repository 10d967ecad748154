package com.weldero.api.v2.model.share;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped response carrying a single "broadcast_url" value, exposed through a plain getter and
 * setter.
 */
public class BroadcastResponse {

	@SerializedName("broadcast_url")
	protected String broadcastUrl;

	public String getBroadcastUrl() {
		return broadcastUrl;
	}

	public void setBroadcastUrl(String broadcastUrl) {
		this.broadcastUrl = broadcastUrl;
	}
}

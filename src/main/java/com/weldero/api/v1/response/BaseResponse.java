/*
 * Generic envelope for API replies: Gson fills results, typed by the subclass's T, and meta from
 * the JSON keys of the same names.
 */
package com.weldero.api.v1.response;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrMeta;

public abstract class BaseResponse<T> {
	
	@SerializedName("results")
	protected T results;
	
	public T getResults(){
		return this.results;
	}
	
	@SerializedName("meta")
	protected SrMeta meta;

	public SrMeta getMeta() {
		return meta;
	}
}

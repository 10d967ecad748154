/*
 * Deprecated request for a screen element at v2/screens/{id}/, a route that keeps its trailing
 * slash. The constructor is private and takes the verb and the response type, and it insists on a
 * screen ID.
 */
package com.weldero.api.v2.endpoint.screens;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.element.SrElementScreen;

@Deprecated
public class ScreenRequest<T extends SrElementScreen> extends SrBaseRequest<T> {

	private ScreenRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<T> responseClass, String screenId) {
		super(srConfig, verb, responseClass, true, screenId);
		// Called after super, once the screen ID has been stored by the base.
		requireResourceId();
	}

	@Override
	public String getRoute(String resourceId) {
		return String.format("v2/screens/%s/", resourceId);
	}

}

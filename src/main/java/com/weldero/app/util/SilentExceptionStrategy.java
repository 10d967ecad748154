/*
 * Overrides the no-data-connection, location, HTTP-error and temporary-failure handlers of
 * ExceptionStrategy with empty bodies. An exception routed to one of them is swallowed without
 * logging or user feedback. Installed through RunnableCatcher.setExceptionStrategy, it keeps
 * onFailure quiet in those cases.
 */
package com.weldero.app.util;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.data.location.LocationNotAvailableException;

/**
 * An ExceptionStrategy whose handlers do nothing.
 */
public class SilentExceptionStrategy extends ExceptionStrategy {

	@Override
	protected void handleNoDataConnectionException(
			SrMessageProcessingException e) {

	}

	@Override
	protected void handleLocationException(LocationNotAvailableException e) {

	}

	@Override
	protected void handleHttpErrorException(SrMessageProcessingException e,
			int statusCode) {

	}

	@Override
	protected void handleTemporaryException(SrMessageProcessingException e) {

	}

}

/*
 * Turns an SrRequest<R> into a result of type R, or throws SrMessageProcessingException.
 */
package com.weldero.api.v2.core;

import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;

public interface SrMessageProcessor {
    <R> R processMessage(SrRequest<R> request) throws SrMessageProcessingException;
}

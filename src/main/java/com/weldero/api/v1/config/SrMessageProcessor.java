package com.weldero.api.v1.config;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.BaseResponse;

/**
 * This is the interface for the class that will be used to sending and processing of the requests.
 */
@Deprecated
public interface SrMessageProcessor {

    /**
     * The process message method.
     *
     * @param request Base request object
     * @param <R>     Return type
     * @return The response of the request.
     * @throws SrMessageProcessingException
     */
    <R extends BaseResponse<?>> R processMessage(BaseRequest<R> request) throws SrMessageProcessingException;

    /**
     * Simple setter for the service URL.
     *
     * @param serviceUrl The service URL.
     */
    void setServiceUrl(String serviceUrl);

    /**
     * Simple getter for the service URL.
     *
     * @return The service URL.
     */
    String getServiceUrl();
}

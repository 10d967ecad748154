/*
 * Results are typed as EmptyResponse, so they are read as another nested results and meta
 * envelope.
 */
package com.weldero.api.v1.response;

public class ChangeAlertStatusResponse extends BaseResponse<EmptyResponse>{

}

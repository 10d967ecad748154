/*
 * Concrete response type returned with a single SrUser payload.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.response.BaseResponse;

public class SetUserBaseResponse extends BaseResponse<SrUser> {
}

/*
 * Concrete response type whose payload is a single SrUser.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.response.BaseResponse;

public class GetUserResponse extends BaseResponse<SrUser> {
}

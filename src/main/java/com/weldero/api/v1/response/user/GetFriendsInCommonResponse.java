/*
 * Concrete response type carrying a list of SrUser as its payload.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetFriendsInCommonResponse extends BaseResponse<List<SrUser>> {
}

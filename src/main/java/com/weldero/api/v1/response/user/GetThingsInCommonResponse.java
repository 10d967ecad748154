/*
 * Concrete response type whose payload is a list of SrProfileItem.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetThingsInCommonResponse extends BaseResponse<List<SrProfileItem>> {
}

/*
 * Concrete response type whose payload is one UserContactsList.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.UserContactsList;
import com.weldero.api.v1.response.BaseResponse;

public class GetUserContactsResponse extends BaseResponse<UserContactsList> {


}

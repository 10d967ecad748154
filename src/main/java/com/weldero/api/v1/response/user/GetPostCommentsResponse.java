/*
 * Concrete response type whose payload is a list of PostComment objects.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.PostComment;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetPostCommentsResponse extends BaseResponse<List<PostComment>> {
}

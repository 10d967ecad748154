/*
 * Concrete response type whose payload is a list of SrPost.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrPost;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetUserPostsResponse extends BaseResponse<List<SrPost>> {

}

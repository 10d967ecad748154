/*
 * Concrete response type whose payload is a list of SocialNetworkAccount entries.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class SocialNetworksResponse extends BaseResponse<List<SocialNetworkAccount>> {
}

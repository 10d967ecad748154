/*
 * Concrete response type whose payload is a single SrPrivacySetting.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.response.BaseResponse;

public class UpdatePrivacyResponse extends BaseResponse<SrPrivacySetting> {

}

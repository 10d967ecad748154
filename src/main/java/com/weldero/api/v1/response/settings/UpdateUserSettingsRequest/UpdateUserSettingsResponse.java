/*
 * Settings update reply whose results are deserialized as SrUserSettings.
 */
package com.weldero.api.v1.response.settings.UpdateUserSettingsRequest;

import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.api.v1.response.BaseResponse;

public class UpdateUserSettingsResponse extends BaseResponse<SrUserSettings> {

}

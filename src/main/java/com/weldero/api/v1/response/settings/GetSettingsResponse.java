/*
 * Settings reply whose results are deserialized as SrUserSettings.
 */
package com.weldero.api.v1.response.settings;

import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.api.v1.response.BaseResponse;

public class GetSettingsResponse extends BaseResponse<SrUserSettings> {

}

/*
 * Battery-settings save reply whose results are read as BatterySettings.
 */
package com.weldero.api.v1.response.settings;

import com.weldero.api.v1.model.BatterySettings;
import com.weldero.api.v1.response.BaseResponse;

public class SaveBatterySettingsResponse extends BaseResponse<BatterySettings>{
	
}

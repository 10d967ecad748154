/*
 * Builds a POST saving battery settings. The settings object is held, and can be swapped through
 * its setter. getPostParams turns it into a string map at call time, so edits made before that
 * call are included.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.BatterySettings;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.SaveBatterySettingsResponse;

import java.util.HashMap;

public class SaveBatterySettingsRequest extends BaseRequest<SaveBatterySettingsResponse> {
    protected BatterySettings batterySettings;

    public SaveBatterySettingsRequest(SrAuthConfig srConfig, BatterySettings batterySettings) {
        super(srConfig, RequestVerb.POST, SaveBatterySettingsResponse.class);
        this.batterySettings = batterySettings;
    }

    @Override
    public Object getPostParams() {
        // Only fields whose getters return non-null are added, each as its toString() form. If all
        // four are null, the map is empty. A null batterySettings makes this throw
        // NullPointerException.
        HashMap<String, String> params = new HashMap<>();
        if (batterySettings.getCellNetworkUse() != null)
            params.put("cell_network_use", batterySettings.getCellNetworkUse().toString());
        if (batterySettings.getGpsUseAppBackground() != null)
            params.put("gps_use_app_background", batterySettings.getGpsUseAppBackground().toString());
        if (batterySettings.getGpsUseAppOff() != null)
            params.put("gps_use_app_off", batterySettings.getGpsUseAppOff().toString());
        if (batterySettings.getGpsUseAppRunning() != null)
            params.put("gps_use_app_running", batterySettings.getGpsUseAppRunning().toString());

        return params;
    }

    public String getPath() {
        // This is the same endpoint that ReadBatterySettingsRequest targets with GET.
        return String.format("v1/settings/battery?access_token=%s", srConfig.getAccessToken());
    }

    public BatterySettings getBatterySettings() {
        return batterySettings;
    }

    /**
     * The replacement is what the next getPostParams call reads.
     */
    public void setBatterySettings(BatterySettings batterySettings) {
        this.batterySettings = batterySettings;
    }
}

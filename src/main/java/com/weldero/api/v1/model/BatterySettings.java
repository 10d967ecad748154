package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a wrapper class for battery settings. Battery settings represent frequencies at which
 * the location is queried in various conditions:
 * <ul>
 * <li>Application running</li>
 * <li>Application on background</li>
 * <li>Application out of view</li>
 * </ul>
 */
public class BatterySettings {

    /**
     * Boxed Integers stay null when a key is absent. The setters enforce no range and pass values
     * through unchanged.
     */
    @SerializedName("gps_use_app_running")
    protected Integer gpsUseAppRunning;
    @SerializedName("gps_use_app_background")
    protected Integer gpsUseAppBackground;
    @SerializedName("gps_use_app_off")
    protected Integer gpsUseAppOff;
    @SerializedName("cell_network_use")
    protected Integer cellNetworkUse;

    public Integer getGpsUseAppRunning() {
        return gpsUseAppRunning;
    }

    public void setGpsUseAppRunning(Integer gpsUseAppRunning) {
        this.gpsUseAppRunning = gpsUseAppRunning;
    }

    public Integer getGpsUseAppBackground() {
        return gpsUseAppBackground;
    }

    public void setGpsUseAppBackground(Integer gpsUseAppBackground) {
        this.gpsUseAppBackground = gpsUseAppBackground;
    }

    public Integer getGpsUseAppOff() {
        return gpsUseAppOff;
    }

    public void setGpsUseAppOff(Integer gpsUseAppOff) {
        this.gpsUseAppOff = gpsUseAppOff;
    }

    public Integer getCellNetworkUse() {
        return cellNetworkUse;
    }

    public void setCellNetworkUse(Integer cellNetworkUse) {
        this.cellNetworkUse = cellNetworkUse;
    }
}

/*
 * Holds the client configuration that Gson maps from JSON. The top level has one boolean and
 * several nested non-static classes, each grouping related settings; battery_settings is a map
 * from string keys to BatterySettings. Each JSON key carries the unit of its value (mins, secs,
 * meters), and the classes store the numbers without converting them. Every field is boxed, so a
 * missing key leaves null; callers must check for null before unboxing.
 */
package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SrConfiguration {

    // These can be passed just a true/false
    @SerializedName("groups")
    private Boolean groups;


    // The rest of these (config, location, battery_settings, voip, heartbeat, wizard, main_screen) all have other flags and key-values inside them
    @SerializedName("config")
    private Config config;

    /**
     * Stays null when the JSON lacks "location"; no empty default is created.
     */
    @SerializedName("location")
    private Location location;

    /**
     * The map's keys are plain strings that this class does not interpret. The getter returns this
     * same instance, and the setter stores the caller's map, so changes on either side are seen by
     * both.
     */
    @SerializedName("battery_settings")
    private HashMap<String, BatterySettings> batterySettings;

    @SerializedName("voip")
    private Voip voip;

    /**
     * The wire key comes from the annotation, so the Java field and accessor names can change
     * without changing the JSON format.
     */
    @SerializedName("heartbeat")
    private Heartbeat hearbeat;

    @SerializedName("wizard")
    private Wizard wizard;

    @SerializedName("main_screen")
    private MainScreen mainScreen;

    public Boolean getGroups() {
        return groups;
    }

    public void setGroups(Boolean groups) {
        this.groups = groups;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public HashMap<String, BatterySettings> getBatterySettings() {
        return batterySettings;
    }

    public void setBatterySettings(HashMap<String, BatterySettings> batterySettings) {
        this.batterySettings = batterySettings;
    }

    public Voip getVoip() {
        return voip;
    }

    public void setVoip(Voip voip) {
        this.voip = voip;
    }

    public Heartbeat getHearbeat() {
        return hearbeat;
    }

    public void setHearbeat(Heartbeat hearbeat) {
        this.hearbeat = hearbeat;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public MainScreen getMainScreen() {
        return mainScreen;
    }

    public void setMainScreen(MainScreen mainScreen) {
        this.mainScreen = mainScreen;
    }


    /**
     * This is a non-static inner class, so building one by hand needs an enclosing instance, e.g.
     * configuration.new Config().
     */
    public class Config {

        // Mins
        @SerializedName("fetch_interval_in_mins")
        private Integer fetchIntervalInMins;

        /**
         * Returns null when the key was absent; assigning that to an int throws
         * NullPointerException.
         */
        public Integer getFetchIntervalInMins() {
            return fetchIntervalInMins;
        }

        public void setFetchIntervalInMins(Integer fetchIntervalInMins) {
            this.fetchIntervalInMins = fetchIntervalInMins;
        }
    }

    /**
     * Groups a timeout in seconds and an accuracy threshold in meters, each read as a raw integer.
     */
    public class Location {

        // Secs
        @SerializedName("foreground_timeout_in_secs")
        private Integer foregroundTimeoutInSecs;

        // Meters
        @SerializedName("accuracy_minimum_in_meters")
        private Integer accuracyMinimumInMeters;

        public Integer getForegroundTimeoutInSecs() {
            return foregroundTimeoutInSecs;
        }

        public void setForegroundTimeoutInSecs(Integer foregroundTimeoutInSecs) {
            this.foregroundTimeoutInSecs = foregroundTimeoutInSecs;
        }

        public Integer getAccuracyMinimumInMeters() {
            return accuracyMinimumInMeters;
        }

        public void setAccuracyMinimumInMeters(Integer accuracyMinimumInMeters) {
            this.accuracyMinimumInMeters = accuracyMinimumInMeters;
        }
    }

    /**
     * One of these is stored per entry of the batterySettings map. It mixes minute intervals, a
     * meter distance and a boolean switch.
     */
    public class BatterySettings {

        // Mins
        @SerializedName("voip_interval_in_mins")
        private Integer voipIntervalInMins;

        // Meters
        @SerializedName("geofence_in_meters")
        private Integer geofenceInMeters;

        // Mins
        @SerializedName("background_fetch_interval_in_mins")
        private Integer backgroundFetchIntevalInMins;

        @SerializedName("significant_distance_enabled")
        private Boolean significantDistanceEnabled;

        public Integer getVoipIntervalInMins() {
            return voipIntervalInMins;
        }

        public void setVoipIntervalInMins(Integer voipIntervalInMins) {
            this.voipIntervalInMins = voipIntervalInMins;
        }

        public Integer getGeofenceInMeters() {
            return geofenceInMeters;
        }

        public void setGeofenceInMeters(Integer geofenceInMeters) {
            this.geofenceInMeters = geofenceInMeters;
        }

        public Integer getBackgroundFetchIntevalInMins() {
            return backgroundFetchIntevalInMins;
        }

        public void setBackgroundFetchIntevalInMins(Integer backgroundFetchIntevalInMins) {
            this.backgroundFetchIntevalInMins = backgroundFetchIntevalInMins;
        }

        public Boolean getSignificantDistanceEnabled() {
            return significantDistanceEnabled;
        }

        public void setSignificantDistanceEnabled(Boolean significantDistanceEnabled) {
            this.significantDistanceEnabled = significantDistanceEnabled;
        }
    }

    public class Voip {

        // Mins
        @SerializedName("fetch_token_interval_in_mins")
        private Integer fetchTokenIntervalInMins;

        public Integer getFetchTokenIntervalInMins() {
            return fetchTokenIntervalInMins;
        }

        public void setFetchTokenIntervalInMins(Integer fetchTokenIntervalInMins) {
            this.fetchTokenIntervalInMins = fetchTokenIntervalInMins;
        }
    }

    /**
     * The field name starts with a capital letter, unlike the other fields, but the annotation
     * still maps it to "interval_in_mins".
     */
    public class Heartbeat {

        // Mins
        @SerializedName("interval_in_mins")
        private Integer IntervalInMins;

        public Integer getIntervalInMins() {
            return IntervalInMins;
        }

        public void setIntervalInMins(Integer intervalInMins) {
            // No this. is needed here, because the parameter intervalInMins and the field
            // IntervalInMins differ in case and do not shadow each other.
            IntervalInMins = intervalInMins;
        }
    }

    public class Wizard {

        @SerializedName("show_email_view")
        private Boolean showEmailView;

        public Boolean getShowEmailView() {
            return showEmailView;
        }

        public void setShowEmailView(Boolean showEmailView) {
            this.showEmailView = showEmailView;
        }
    }

    /**
     * Holds a single integer read from "version"; nothing in this class gives its values a
     * meaning.
     */
    public class MainScreen {

        @SerializedName("version")
        private Integer version;

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }

}

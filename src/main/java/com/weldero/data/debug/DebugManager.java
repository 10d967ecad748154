/*
 * Gathers build-wide switches into static constants. Most follow from BUILD_VARIANT through
 * isDebug, isRelease and isDoge, and the others are fixed literals. A static block copies several
 * of these flags into the analytics, test and query-builder libraries when the class loads. Dev
 * mode starts from the variant but can be changed at runtime.
 */
package com.weldero.data.debug;

import com.mixpanel.android.mpmetrics.MPConfig;
import com.weldero.api.v1.log.Logger;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.test.common.BuildConstants;

import de.greenrobot.dao.query.QueryBuilder;

import javax.inject.Singleton;

@Singleton
public class DebugManager {

    private static final Logger Log = AndroidLogger.get(DebugManager.class);

    private static final String DEV10_URL = "http://dev10.example:81/";
    private static final String DEV10_DEBUG = "http://dev10.example:88/";
    private static final String PROD_ELB_URL = "https://elb-api.example/";

    public static final boolean TOAST_WARNINGS = false;

    public static final boolean VTWO_ENABLED = false;

    public static final boolean REGISTER_ENABLED = true;

    public static final boolean DISTANCE_IN_METERS = false;

    public static final double MOCK_LAT = 38.904200;
    public static final double MOCK_LONG = -77.043000;

    public enum BuildVariant {
        DEBUG,
        DOGE,
        RELEASE;
    }

    /**
     * With "release" this resolves to RELEASE. The field must stay above every initializer that
     * calls isDebug or isRelease: static fields initialize in textual order, so one placed earlier
     * would see null and get false from both checks.
     */
    public static final BuildVariant BUILD_VARIANT = BuildVariant.valueOf("release".toUpperCase());

    public static final boolean ENABLE_CRASHLYTICS = !isDebug();

    public static final boolean WTF_CRASH = isDebug();
    public static final boolean BROADCAST_ENABLED = false;
    public static final boolean DEBUG_VLAD_ANALYTICS = isDebug();
    public static final boolean VALIDATE_ENTRIES = !isRelease();
    public static final boolean DO_LOG = !isRelease();
    public static final boolean DEBUG_PICASSO = isDebug();
    public static final boolean DEBUG_MIXPANEL = isDebug();
    public static final boolean ENABLE_ANALYTICS = isRelease();
    public static final boolean TRUST_CHARLES_SSL = isDebug();

    public static final boolean DEBUG_BUS = !isRelease();
    /**
     * This is not final, so it can be switched at runtime, unlike the constants around it.
     */
    public static boolean MOCK_LOCATION = false;

    public static final boolean SKIP_GROUP_CODE = false;
    public static final boolean FORCE_GROUPS = false;
    public static final boolean FORCE_WIZARD_SHOW_GROUP_PAGE = false;
    public static final boolean FORCE_WIZARD = false;
    public static final boolean FORCE_UNDER_18 = false;
    public static final boolean FORCE_TUTORIAL = false;
    public static final boolean DISABLE_TUTORIAL = false;

    public static final boolean MOCK_API = false;

    public static final boolean CHECKIN_BEYOND_CHECKIN_DISTANCE_LIMIT_BROKEN = true;
    public static final boolean TDD_MODE = false;
    public static final boolean HTTP_ONLY = false;
    public static final boolean ENABLE_STEHO_INTERCEPTORS = false;
    public static final boolean EXPLICIT_SR_CERT = true;

    // push the build flags into the libraries that read them
    static {
        // This block runs after the fields above it have been initialized, so DEBUG_MIXPANEL,
        // TDD_MODE, TRUST_CHARLES_SSL and DO_LOG already hold their final values here.
        MPConfig.setDebug(DEBUG_MIXPANEL);

        BuildConstants.TDD_MODE = TDD_MODE;
        BuildConstants.HTTP_AUTH = false;
        BuildConstants.USE_BUNDLED_CERT = true;
        BuildConstants.TRUST_CHARLES = TRUST_CHARLES_SSL;

        // In a release build, DO_LOG is false, so both SQL text and bound values stay unlogged.
        QueryBuilder.LOG_SQL = DO_LOG;
        QueryBuilder.LOG_VALUES = DO_LOG;
    }

    /**
     * Release builds get an empty string here, and only debug builds get the visible "NULL" text.
     */
    public static final String NULL_STRING = isDebug() ? "NULL" : "";
    public static final int USER_IMAGE_ERROR_RES = isDebug() ? R.drawable.debug_doge : R.drawable.user_placeholder_circle_anonymous;
    /**
     * In non-debug builds this is 0, which is not a valid Android resource id, so callers must
     * check for 0 before using it as an icon.
     */
    public static final int GENERIC_ICON_RES = isDebug() ? R.drawable.icon_bisexual : 0;

    public static boolean isDebug() {
        return BuildVariant.DEBUG == BUILD_VARIANT;
    }

    public static boolean isRelease() {

        return BuildVariant.RELEASE == BUILD_VARIANT;
    }

    public static boolean isDoge() {
        return BuildVariant.DOGE == BUILD_VARIANT;
    }

    // enabled dev mode config
    private static boolean sDevModeEnabled = !isRelease();

    /**
     * This starts as !isRelease(), so it is false in this RELEASE build until setDevModeEnabled
     * changes it. The value lives only in this static field and is not persisted, so it resets
     * each time the process starts.
     */
    public static boolean isDevModeEnabled() {
        return sDevModeEnabled;
    }

    public static void setDevModeEnabled(boolean devModeEnabled) {
        sDevModeEnabled = devModeEnabled;
    }

}

package com.weldero.test.common;

/**
 * Static class to apply any build-specific vars
 * Default values are for development
 */
public class BuildConstants {
    public static final String HTTP_PROD = "http://prd-debug-1.service.example:81/",
         HTTP_STG = "http://stg.service.example:81/",
         HTTPS_PROD = "https://api.service.example/",
         HTTPS_STG = "https://api-stg.service.example/",
         DEBUG_STG = "http://stg.service.example:88/",
         DEBUG_PROD = "http://debug2.service.example/",
         DEBUG_TRAVIS = "http://localhost:9999/";

    /**
     * STG_SERVERS toggles running against the stg servers
     */
    public static boolean TDD_MODE = false,
                          STG_SERVERS = true,
                          HTTP_AUTH = false,
                          TRUST_CHARLES = true;

    @Deprecated
    public static boolean USE_BUNDLED_CERT = false;

    /**
     * base urls for tests
     */
    public final String MAIN_SERVICE_URL,
                        DEBUG_URL;

    /**
     * Built once when the class loads, so it reads isTravis() and STG_SERVERS only at that moment.
     * Changing STG_SERVERS later has no effect until set(null) rebuilds the defaults.
     */
    private static BuildConstants INSTANCE = defaultConstants();
    public static BuildConstants get() { return INSTANCE; }
    /**
     * Passing null goes back to the defaults, recomputed from the current flag values.
     */
    public static void set(BuildConstants buildConstants) { INSTANCE = buildConstants == null ? defaultConstants() : buildConstants; }
    private static BuildConstants defaultConstants() {
        // Travis takes precedence over STG_SERVERS.
        if (TestUserUtil.isTravis()) { // stg api with the local debug server
            return new BuildConstants(BuildConstants.HTTPS_STG, DEBUG_TRAVIS);
        } else if (STG_SERVERS) {
            return new BuildConstants(HTTPS_STG, DEBUG_STG); // stg server
        } else { // We are using the production servers for unit tests
            return new BuildConstants(HTTPS_PROD, DEBUG_PROD); // production servers
        }
    }

    /**
     * Neither value is checked. debugUrl has path segments appended directly, so it must end with
     * "/".
     */
    public BuildConstants(String mainServiceUrl, String debugUrl) {
        this.MAIN_SERVICE_URL = mainServiceUrl;
        this.DEBUG_URL = debugUrl;
    }
}

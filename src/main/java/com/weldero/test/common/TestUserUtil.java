package com.weldero.test.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.weldero.api.v1.LightweightMessageProcessor;
import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.config.SrConfig;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.debug.model.DebugAccessTokenSpec;
import com.weldero.api.v1.debug.request.DebugGetTempUidRequest;
import com.weldero.api.v1.debug.request.GetAccessTokenForUserRequest;
import com.weldero.api.v1.debug.response.DebugGetTempUidResponse;
import com.weldero.api.v1.debug.response.DebugSearchUserResponse;
import com.weldero.api.v1.debug.response.GetAccessTokenForUserResponse;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v1.type.PlatformType;
import com.weldero.api.v1.util.NumericBooleanDeserializer;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Class that contains easy access to test personas and their ids
 */
public class TestUserUtil {

    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(TestUserUtil.class);
    /**
     * Per-persona caches that live as long as the class and are never cleared.
     */
    private static Map<Persona, String> UID_MAP = new HashMap<>();
    private static Map<Persona, SrAuthConfig> CONFIG_MAP = new HashMap<>();
    private static Map<Persona, String> TEMP_UID_MAP = new HashMap<>();
    /**
     * Created on first use by getMessageProcessor(). Assigning it before that replaces the default
     * processor for every helper here.
     */
    public static SrMessageProcessor messageProcessor; // only change this on a unit-test specific case

    public static Gson GSON = NumericBooleanDeserializer.addToBuilder(new GsonBuilder()).create();

    /**
     * Convenience helper to tell if tdd mode is on
     */
    public static boolean tddMode() { return BuildConstants.TDD_MODE; }

    /**
     * Convenience helper to mark a test that does not work yet;
     * fails the test if we are in tdd mode.
     *
     * example: TestUserUtil.tdd(this);
     */
    public static void tdd(TestCase testCase) {
        // In TDD mode the assertion always fails, because it asserts false on the flag that was
        // just found true. Outside TDD mode the call does nothing.
        if (tddMode()) {
            TestCase.assertFalse("TODO", BuildConstants.TDD_MODE);
        }
    }

    public static SrMessageProcessor getMessageProcessor() {
        if (messageProcessor == null) {
            messageProcessor = new LightweightMessageProcessor();
        }

        return messageProcessor;
    }

    public static boolean isTravis() {
        String isTravisStr =  System.getenv("TRAVIS");
        Log.d("Dected travis: %s", isTravisStr);

        // Only the exact, case-sensitive string "true" counts. An unset variable gives null, and
        // equals() handles that.
        return "true".equals(isTravisStr);
    }

    /**
     * Generate an access config to perform requests explicitly for this user
     */
    private static SrAuthConfig generateConfig(Persona type) throws SrMessageProcessingException {
        // The processor is shared, so its service URL is saved here and put back on both the
        // failure path and the success path below.
        SrMessageProcessor msgProcessor = getMessageProcessor();
        String origServiceUrl = msgProcessor.getServiceUrl();

        // Because we are using /debug/ calls in this test
        // we hard switch to the debug server for this
        msgProcessor.setServiceUrl(BuildConstants.get().DEBUG_URL);

        // The uid lookup goes through its own HTTP client and BuildConstants.get().DEBUG_URL, not
        // through msgProcessor.
        String uid = getUserId(type);
        GetAccessTokenForUserRequest tokenRequest = new GetAccessTokenForUserRequest(uid);
        GetAccessTokenForUserResponse tokenResponse = null;
        try {
            tokenResponse = msgProcessor.processMessage(tokenRequest);
        } catch (SrMessageProcessingException e) {
            // A null config is returned rather than thrown. getConfig() will retry on its next
            // call.
            Log.wtf("No access token for user: %s.  Is this user logged in?", type.toString());
            msgProcessor.setServiceUrl(origServiceUrl); // reset for future calls.
            return null; // Return gracefully; errors have already been logged
        }

        msgProcessor.setServiceUrl(origServiceUrl); // reset for future calls.

        DebugAccessTokenSpec android = null;
        // Null or empty results leave the spec null, which yields a null config.
        if (tokenResponse.getResults() != null && tokenResponse.getResults().size() > 0) {
            try {
                 // The Android spec is preferred. If getTokenSpec throws, the first result is used
                 // whatever its platform.
                 android = tokenResponse.getTokenSpec(PlatformType.ANDROID);
            } catch (SrApiRuntimeException e) { // it could be web or iphone
                 android = tokenResponse.getResults().get(0);
                 Log.w("token spec falling back to: " + android.getPlatform());
            }
        }
        if (android == null) {
            return null; // no token spec for this user
        }
        String accessToken = android.getAccessToken();
        // The config carries only the access token.
        SrConfig config = new SrConfig();
        config.setAccessToken(accessToken);

        return config;
    }

    /**
     * Look up a userId for a persona using the debug api
     * Cache this value because it will never change during a given test run
     * Failures here suggest that either the service is down
     * or the user needs to be reseeded in stg
     */
    public static String getUserId(Persona type) {
        // Null is never cached, so a failed lookup is retried on every call.
        String uid = UID_MAP.get(type);
        if (uid == null) {
            try {
                DebugSearchUserResponse response = lookupUserId(type);
                if (response != null && response.size() != 0) {
                    // When several users match, the last entry wins.
                    DebugSearchUserResponse.UserResponseEntry last = response.get(response.size() - 1);
                    uid = String.valueOf(last.value);
                    UID_MAP.put(type, uid);
                } else {
                    Log.w("No user ids found");
                    uid = null;
                }
            } catch (Exception e) {
                // Every exception is logged and turned into a null uid.
                Log.wtf(e, "Failed to lookup user id for: %s", type.getName());
                uid = null;
            }
        }

        return uid;
    }


    public static DebugSearchUserResponse lookupUserId(Persona type) throws IOException {
        // The persona's email is URL-encoded as the search term.
        String searchTerm = URLEncoder.encode(type.getEmail(), "UTF-8");
        OkHttpClient req = new OkHttpClient();


        String searchUrl = String.format("%ssearchactiveusers?term=%s", BuildConstants.get().DEBUG_URL, searchTerm);
        Log.i("Looking up id for: %s", searchUrl.toString());
        Request searchReq = new Request.Builder()
                .url(searchUrl)
                .build();

        // The body is parsed only on HTTP 200. Any other code logs and returns null.
        Response searchRes = req.newCall(searchReq).execute();
        DebugSearchUserResponse response = null;
        try {
            int code = searchRes.code();

            if (code != 200) {
                Log.wtf("Returned %d", code);
            } else {
                response = GSON.fromJson(new JsonReader(searchRes.body().charStream()), DebugSearchUserResponse.class);
            }
        } finally {
            searchRes.body().close();
        }

        return response;
    }

    public static SrAuthConfig getConfig(Persona type) throws SrMessageProcessingException {
        // A null from generateConfig is stored, but the next call sees null again and regenerates.
        if (CONFIG_MAP.get(type) == null) {
            SrAuthConfig gen = generateConfig(type);
            CONFIG_MAP.put(type, gen);
        }

        return CONFIG_MAP.get(type);
    }

    public static String getTempUid(Persona type) throws SrMessageProcessingException {
        // containsKey is used, so a null temp uid is cached and not retried. An exception stores
        // nothing.
        if (!TEMP_UID_MAP.containsKey(type)) {
            TEMP_UID_MAP.put(type, generateTempUid(type));
        }
        return TEMP_UID_MAP.get(type);
    }

    protected static String generateTempUid(Persona type) throws SrMessageProcessingException {
        SrMessageProcessor msgProcessor = getMessageProcessor();
        String origServiceUrl = msgProcessor.getServiceUrl();

        // Because we are using /debug/ calls in this test
        // we hard switch to the debug server
        msgProcessor.setServiceUrl(BuildConstants.get().DEBUG_URL);

        String uid = getUserId(type);
        // uid is null when the lookup failed, and it is passed to the request unchanged.
        DebugGetTempUidRequest getTempUidRequest = new DebugGetTempUidRequest(uid);
        DebugGetTempUidResponse response;
        try {
            response = msgProcessor.processMessage(getTempUidRequest);
        } finally {
            msgProcessor.setServiceUrl(origServiceUrl); // reset for future calls.
        }

        return response.tempUserId;
    }

    /**
     * Dummy users that grace stg
     */
    public enum Persona {
        /**
         * The email is used only as the search term in lookupUserId. deviceId is not read in this
         * class.
         */
        NICOLE    ("persona.one@mail.example",   "Persona One",   "personaonedeviceid"),
        DALE      ("persona.two@mail.example",   "Persona Two",   "personatwodeviceid"),
        RIVERS    ("persona.three@mail.example", "Persona Three", "personathreedeviceid"),
        ANDY      ("personafour", "Persona Four",  "personafourdeviceid");

        private final String email;
        private final String name;
        private final String deviceId;

        private Persona(String email, String name, String deviceId) {
            this.email = email;
            this.name = name;
            this.deviceId = deviceId;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}

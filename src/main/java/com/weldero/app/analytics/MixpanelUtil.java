/*
 * Sends app analytics to Mixpanel and Kochava through static state that initialize and
 * initializeKochava fill in; until then most calls only log or do nothing. Named helpers such as
 * onChatMessageSent or onPrivacyChanged turn app actions into an Event plus alternating key/value
 * strings. onEvent adds a session id, sends the event's Kochava name if it has one, and tracks the
 * Mixpanel name with a JSON body. User data arrives through setTrackingProperties, which writes
 * Mixpanel people properties, registers super properties for later events and tags Crashlytics
 * reports. Mixpanel's upload hook is replaced so each sent payload is also forwarded, on a
 * background thread, as a FeedbackRequest through a lazily built message processor.
 */
package com.weldero.app.analytics;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.GsonBuilder;
import com.kochava.android.tracker.Feature;
import com.mixpanel.android.mpmetrics.MPConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.weldero.MixpanelPostListener;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.app.core.SrApplication;
import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.InviteFriendsController;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.delegate.AndroidAccountDelegate;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.model.DbUserDetailModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelUtil {
    private static final AndroidLogger Log = AndroidLogger.get(MixpanelUtil.class);

    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private static final String KOCHAVA_TOKEN = "YOUR_KOCHAVA_APP_GUID";

    private static final String UNKNOWN_VALUE = "unknown";

    /**
     * Set by initialize and cleared by terminate; every Mixpanel call in this class checks it for
     * null first, so while it is null tracking is skipped, usually with a log.
     */
    private static MixpanelAPI MIXPANEL = null;
    /**
     * Created once by initializeKochava and never cleared here; Kochava events and identity links
     * are skipped while it is null.
     */
    private static Feature KOCHAVA = null;

    /**
     * Session id in seconds, set on FOREGROUND and reset to null on BACKGROUND, so every event
     * between those two shares it.
     */
    private static Long sSessionId;
    /**
     * Built on first use by getMessageProcessor and never reset here.
     */
    private static AndroidMessageProcessor sMessageProcessor;

    /* ~~~~~~~~~~~~~ User Object ~~~~~~~~~~~~~ */


    public static void setTrackingProperties(Context context, DbUserDetailModel model) {
        // Does nothing for a missing model or user; otherwise people properties are written first,
        // then super properties, then Crashlytics is tagged with the user id and name.
        if (model != null && model.getSrUser() != null) {
            SrUser user = model.getSrUser();
            updatePeopleProperties(context, user);
            setSuperProperties(user);
            Crashlytics.setUserIdentifier(user.getUserId());
            Crashlytics.setString("user_name", user.getName());
        }
    }

    /*
     * Analytics initialization
     */

    public static void initialize(Context context) {
        // Only when analytics are enabled; otherwise MIXPANEL stays null and all Mixpanel calls
        // are skipped. Passing null to setSuperProperties registers only device properties, such
        // as the time zone offset and device id, until setTrackingProperties supplies a user.
        if (DebugManager.ENABLE_ANALYTICS) {
            MPConfig.listener = createMixpanelListener();
            MIXPANEL = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN);
            setSuperProperties(null);
        }
    }

    /**
     * Each payload Mixpanel reports as sent is handed to a background thread, so the feedback
     * request stays off the caller's thread; a failure goes to RunnableCatcher's own handling
     * first and is then logged with a fixed message.
     */
    private static MixpanelPostListener createMixpanelListener() {
        return new MixpanelPostListener() {
            @Override
            public void onDataSent(final String encodedData) {
                ThreadUtil.bg(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        sendMixpanelDataToFeedback(encodedData);
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        super.onFailure(t);
                        Log.e("Failed to send Mixpanel data to Feedback");
                    }
                });
            }
        };
    }

    /**
     * Wraps the already-encoded payload in a FeedbackRequest with the login manager's auth config
     * and passes it to the shared message processor. If no login manager has been injected yet,
     * the payload is dropped with a warning; processing errors propagate to the caller as
     * SrMessageProcessingException.
     */
    public static void sendMixpanelDataToFeedback(String encodedData) throws SrMessageProcessingException {
        Log.v("Sending mixpanel data:\n%s", encodedData);
        SrLoginManager loginManager = StaticInjections.loginManager;
        if (loginManager == null) {
            Log.w("Can't send analytics with null login manager");
        } else {
            SrAuthConfig config = loginManager.getConfig();
            Context context = loginManager.getContext();
            FeedbackRequest feedbackRequest = new FeedbackRequest(config, encodedData);
            getMessageProcessor().processMessage(feedbackRequest);
            // The toast only shows with the debug flag and needs a non-null context from the login
            // manager.
            if (DebugManager.DEBUG_VLAD_ANALYTICS && context != null) {
                Toast.makeText(context, "Sent mixpanel data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created lazily with the application context and a Gson instance that writes null fields,
     * then reused for every later request.
     */
    public static AndroidMessageProcessor getMessageProcessor() {
        if (sMessageProcessor == null) {
            sMessageProcessor = new AndroidMessageProcessor(SrApplication.getContext(),
                    new GsonBuilder().serializeNulls().create());
        }
        return sMessageProcessor;
    }


    /**
     * Builds the Kochava tracker at most once, from the first activity passed in, and only when
     * analytics are enabled; later calls keep the first instance.
     */
    public static void initializeKochava(final Activity activity) {
        if (DebugManager.ENABLE_ANALYTICS) {
            if (KOCHAVA == null) {
                KOCHAVA = new Feature(activity, KOCHAVA_TOKEN);
            }
        }
    }

    /**
     * Pending Mixpanel data is flushed before the reference is dropped; afterwards events log that
     * Mixpanel was never initialized until initialize runs again.
     */
    public static void terminate() {
        flush();
        MIXPANEL = null;
    }

    public static void flush() {
        if (MIXPANEL != null) {
            Log.d("Flushing mixpanel");
            MIXPANEL.flush();
        }
    }

    /*
     * Core logging methods
     */

    public static void onEvent(Event event, String... properties) {

        // properties must be key/value pairs in order; an odd count drops the whole event from
        // Mixpanel after logging each entry, though the Kochava event just below has already been
        // sent.
        Log.v("Event: %s", event.toString());

        onKochavaEvent(event.kochavaString);

        // Snapshot taken before this event changes the session, so BACKGROUND is still tagged with
        // the session it closes, while FOREGROUND switches to the fresh id built for it.
        Long sessionId = sSessionId;

        switch (event) {
            case BACKGROUND:
                sSessionId = null;
                break;
            case FOREGROUND:
                sSessionId = buildSessionId();
                sessionId = sSessionId;
                break;
            default:
                break;
        }

        // Resume a session using a cached Id or create a 1-off
        if (sessionId == null) {
            // For example an event fired before any FOREGROUND, or after BACKGROUND, gets its own
            // seconds-based id that is not stored; two such events in the same second get equal
            // ids.
            sessionId = buildSessionId();
            Log.w("One-off session id: %d", sessionId);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionID", sessionId);
        } catch (JSONException e) {
            Log.e(e, "Failed to add Json");
        }
        if (properties != null) {
            if (properties.length % 2 != 0) {
                Log.wtf("Invalid properties length %d", properties.length);
                for (String property : properties) {
                    Log.wtf("==> %s", property);
                }
                return;
            }
            // Even positions are keys and odd positions values, so ("Privacy Settings", "Public")
            // adds "Privacy Settings": "Public" beside sessionID. A repeated key keeps its last
            // value, and a key named sessionID would overwrite the session id.
            for (int i = 0; i < properties.length; i += 2) {
                final String property = properties[i];
                final String value = properties[i + 1];
                try {
                    jsonObject.put(property, value);
                } catch (JSONException e) {
                    Log.e(e, "Failed to add property %s -> %s", property, value);
                }
            }
            Log.v("Properties %s -> %s", event.mixpanelString, jsonObject.toString());
        }

        // Events with a null Mixpanel name, which PAGE_ACCESS has, are never tracked in Mixpanel;
        // they are only logged here.
        if (DebugManager.ENABLE_ANALYTICS && event.mixpanelString != null) {
            if (MIXPANEL == null) {
                Log.wtf("Mixpanel was never initialized");
            } else {
                Log.d("Mixpanel Event %s : %s", event.mixpanelString, jsonObject);
                MIXPANEL.track(event.mixpanelString, jsonObject);
            }
        }
    }

    /*
     * EVENTS - track user behavior
     */

    public enum Event {
        /**
         * Only FOREGROUND is declared with a Kochava name, so it is the one Event that onEvent
         * forwards to Kochava.
         */
        FOREGROUND("Open App", "Open App"),
        BACKGROUND("Close App"),
        ACCOUNT_CREATED("Account Created"),
        ACCOUNT_UPDATE("Account Updated"),
        PAGE_ACCESS(null),
        INVITES("Invites"),
        INTERACTION("Connections"),
        WIZARD("Wizard Complete"),
        TUTORIAL("Tutorial Complete");

        private final String mixpanelString;
        public String kochavaString;

        Event(String mixPanelString) {
            this.mixpanelString = mixPanelString;
        }

        Event(String mixPanelString, String kochavaString) {
            this.mixpanelString = mixPanelString;
            this.kochavaString = kochavaString;
        }
    }

    /**
     * Whole seconds since the epoch, e.g. 1,700,000,000,123 ms becomes 1,700,000,000; ids built
     * within the same second are equal.
     */
    public static long buildSessionId() {
        return System.currentTimeMillis() / 1000;
    }

    // INCREMENTS -- update user's totals based on behavior

    public enum Increment {
        /**
         * Each key is the Mixpanel people property that onIncrement adds to.
         */
        CHAT_MESSAGES("Chat Messages Sent"),
        CONNECTIONS("Connections"),
        FAVORITE("Favorites"),
        FRIENDS_INVITED("Friends Invited");

        public String key;
        Increment(String field) {
            this.key = field;
        }
    }

    /*
     * people properties describe the app user
     */

    public static void updatePeopleProperties(Context context, SrUser user) {
        // Requires initialize to have run and a social network id saved in the session; without
        // that id nothing is written, since it is the identity all the people properties below
        // attach to.
        if (user == null) {
            Log.wtf("Null Model for setting People Properties");
        } else if (DebugManager.ENABLE_ANALYTICS) {
            if (MIXPANEL == null) {
                Log.wtf("Mixpanel was never initialized");
                return;
            }
            final String socialNetworkId = SrSession.getSocialNetworkId(context);
            if (socialNetworkId == null) {
                Log.wtf("No Social Network ID vailable.  User may have wiped SharedPrefs");
            } else {

                // Kochava, if started, is linked to the same id that Mixpanel people are
                // identified with.
                if (KOCHAVA != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("myInternalUserId", socialNetworkId);
                    KOCHAVA.linkIdentity(map);
                }

                // Identified before any set call, so the properties that follow are stored under
                // this id.
                MIXPANEL.getPeople().identify(socialNetworkId);
                MIXPANEL.getPeople().initPushHandling("YOUR_GCM_SENDER_ID");

                String firstName = user.getFirstName();
                if (firstName != null) {
                    MIXPANEL.getPeople().set("$first_name", firstName);
                }
                String lastName = user.getLastName();
                if (lastName != null) {
                    MIXPANEL.getPeople().set("$last_name", lastName);
                }

                String userEmail = user.getEmail();

                // updateEmail skips a null email, so an email written earlier is left in place.
                updateEmail(userEmail);

                Integer age = user.getAge();
                if (age != null) {
                    MIXPANEL.getPeople().set("$age", age);
                }
                // parseGenderStr returns M, F or unknown, never null, so gender is always written
                // once this line is reached.
                String gender = parseGenderStr(user.getGender());
                if (gender != null) {
                    MIXPANEL.getPeople().set("$gender", gender);
                }

                // ISO-8601 timestamp with the letter T separating date and time
                Long createdOn = user.getCreatedOn();
                if (createdOn != null) {
                    // createdOn is read as epoch milliseconds and formatted in the device's
                    // default time zone, with a numeric offset such as +0200 after the seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    Date d = new Date(createdOn);
                    String dateTimeString = sdf.format(d);
                    if (dateTimeString != null) {
                        MIXPANEL.getPeople().set("$created_on", dateTimeString);
                    }
                }

                // Counts every linked account, including accounts of the types skipped in the loop
                // below.
                MIXPANEL.getPeople().set("$networks_connected", getConnectedNetworksCount(user.getSocialNetworks()));

                // One boolean property per network, skipping WeldeRo and Facebook
                for (SocialNetworkType socialNetwork : SocialNetworkType.values()) {
                    // Each remaining type is always written, as false when the user has no account
                    // list, so a network that is no longer linked turns an earlier true back to
                    // false.
                    if (socialNetwork != SocialNetworkType.WELDERO && socialNetwork != SocialNetworkType.FACEBOOK) {
                        String networkStr = getLabelForNetwork(socialNetwork);
                        MIXPANEL.getPeople().set(networkStr, user.getSocialNetworks() != null && isNetworkConnected(socialNetwork, user.getSocialNetworks()));
                    }
                }
            }
        }
    }

    /**
     * Types without a case here, such as WELDERO, get the label Unknown Network, which
     * updatePeopleProperties would then use as a property name.
     */
    private static String getLabelForNetwork(SocialNetworkType socialNetwork) {
        String networkStr = "Unknown Network";
        switch (socialNetwork) {
            case FACEBOOK:
                networkStr = "Facebook";
                break;
            case FOURSQUARE:
                networkStr = "Foursquare";
                break;
            case GOOGLE:
                networkStr = "Google+";
                break;
            case INSTAGRAM:
                networkStr = "Instagram";
                break;
            case LINKEDIN:
                networkStr = "LinkedIn";
                break;
            case TWITTER:
                networkStr = "Twitter";
                break;
        }
        return networkStr;
    }

    /*
    * super properties are passed with EVERY event
    * */

    public static void setSuperProperties(SrUser user) {
        // Called with null from initialize and with a user from setTrackingProperties; without
        // analytics or a Mixpanel instance nothing is registered.
        if (DebugManager.ENABLE_ANALYTICS) {
            if (MIXPANEL == null) {
                Log.wtf("Mixpanel was never initialized");
            } else {

                // Device properties come from the injected application context, not from a
                // parameter.
                final Context context = StaticInjections.context;

                // The user may be null, in which case only device properties are registered
                String email = null;
                String gender = null;
                Integer age = null;
                Integer networksConnected = null;

                if (user != null) {
                    email = user.getEmail();
                    // A null or empty email is sent as unknown here, unlike the $email people
                    // property, which is skipped when null.
                    if (TextUtils.isEmpty(email)) {
                        email = UNKNOWN_VALUE;
                    }
                    age = user.getAge();
                    gender = parseGenderStr(user.getGender());
                    networksConnected = getConnectedNetworksCount(user.getSocialNetworks());
                }

                Calendar cal = Calendar.getInstance();
                TimeZone tz = cal.getTimeZone();
                // Offset of the default time zone at this moment in seconds, daylight saving
                // included; for a zone two hours ahead of UTC the offset is 7,200,000 ms, giving
                // 7200.
                final int timeZoneDiff = tz.getOffset(System.currentTimeMillis()) / 1000;
                Log.d("TZ offset: %d", timeZoneDiff);

                try {
                    JSONObject superJson = new JSONObject();
                    if (email != null) {
                        superJson.put("email", email);
                    }
                    if (age != null) {
                        superJson.put("age", age);
                    }
                    if (gender != null) {
                        superJson.put("gender", gender);
                    }
                    // With a null user this value is null, and JSONObject.put with null removes
                    // the key, so the property is left out.
                    superJson.put("Networks Connected", networksConnected);
                    superJson.put("$app_release", "");
                    superJson.put("$app_version", 76);
                    superJson.put("timeZoneDiff", timeZoneDiff);
                    superJson.put("deviceID", AndroidAccountDelegate.getDeviceId(context));
                    // The advertising id is optional; when the lookup returns null, both ad fields
                    // are left out.
                    AdvertisingIdClient.Info id = AndroidAccountDelegate.getAdvertisingIdInfo(context);
                    if (id != null) {
                        superJson.put("android_advertising_id", id.getId());
                        superJson.put("android_limit_ad_tracking_enabled", id.isLimitAdTrackingEnabled());
                    }
                    MIXPANEL.registerSuperProperties(superJson);
                } catch (JSONException e) {
                    Log.wtf("Failed to encode User Super Properties");
                }
            }
        }
    }

    @Deprecated
    public static String readSSID(final Context context) {
        String ssidName = null;

        // Returns the current Wi-Fi SSID, or null when the context or the connection info is
        // missing.
        if (context != null) {

            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (wifiInfo != null) {

                Log.v("wifiInfo, %s", wifiInfo.toString());
                Log.v("SSID, %s", wifiInfo.getSSID());

                ssidName = wifiInfo.getSSID();

            } else {
                Log.d("no wifi info");
            }

        }
        return ssidName;
    }

    public static void setPushToken(String pushToken) {
        // A null token or a missing Mixpanel instance is ignored without logging; on a JSON error
        // nothing is registered.
        if (MIXPANEL != null && pushToken != null) {
            JSONObject superJson = new JSONObject();
            try {
                superJson.put("Push Token", pushToken);
            } catch (JSONException e) {
                Log.e(e, "Failed to add push token");
                return;
            }
            MIXPANEL.registerSuperProperties(superJson);
        }
    }

    public static void setLocation(Location location) {
        // Latitude and longitude in degrees are registered together; if either put fails, for
        // example on a NaN coordinate, neither is registered.
        if (MIXPANEL != null && location != null) {
            JSONObject superJson = new JSONObject();
            try {
                superJson.put("Current Lat", location.getLatitude());
                superJson.put("Current Lon", location.getLongitude());
            } catch (JSONException e) {
                Log.e(e, "Unable to register location: %s", location);
                return;
            }
            MIXPANEL.registerSuperProperties(superJson);
        }
    }

    public static void clearSuperProperties() {
        // Removes every super property, including device, push token and location ones; they
        // return only when their setters run again.
        if (DebugManager.ENABLE_ANALYTICS && MIXPANEL != null) {
            MIXPANEL.clearSuperProperties();
        }
    }

    private static String parseGenderStr(String gender) {
        // Store female as F and male as M, anything else as unknown
        final Gender myGender = Gender.fromString(gender);
        return getGenderAnalytsValue(myGender);
    }

    /**
     * Only MALE and FEMALE have short codes; every other enum value maps to unknown.
     */
    private static String getGenderAnalytsValue(Gender gender) {
        switch (gender) {
            case MALE:
                return "M";
            case FEMALE:
                return "F";
            default:
                return UNKNOWN_VALUE;
        }
    }

    /**
     * Changes only the people property; the email super property is refreshed only by
     * setSuperProperties.
     */
    public static void updateEmail(String userEmail) {
        if (DebugManager.ENABLE_ANALYTICS) {
            if (MIXPANEL == null) {
                Log.wtf("Mixpanel was never initialized");
            } else if (userEmail != null) {
                MIXPANEL.getPeople().set("$email", userEmail);
            }
        }
    }

    /**
     * A null list counts as zero; otherwise every entry counts, whatever its type.
     */
    private static int getConnectedNetworksCount(List<SocialNetworkAccount> socialNetworks) {
        int networksConnected = 0;
        if (socialNetworks != null) {
            networksConnected = socialNetworks.size();
        }
        return networksConnected;
    }

    /**
     * Linear scan that stops at the first account of the given type; the list must not be null,
     * which updatePeopleProperties checks before calling.
     */
    public static boolean isNetworkConnected(SocialNetworkType network, List<SocialNetworkAccount> socialNetworks) {
        boolean connected = false;
        for (SocialNetworkAccount socialNetwork : socialNetworks) {
            if (socialNetwork.getType() == network) {
                connected = true;
                break;
            }
        }
        return connected;
    }

    /*
     * INCREMENTS - update user's totals based on behavior
     */

    private static void onIncrement(Increment increment, Double incrementBy) {
        // Adds incrementBy to the people counter named by the key, e.g. three calls with 1.0 raise
        // Chat Messages Sent by 3.
        if (DebugManager.ENABLE_ANALYTICS) {
            Log.v("On Increment: %s", increment);
            if (increment == null || incrementBy == null) {
                Log.wtf("Empty Increment or value");
            }
            if (MIXPANEL == null) {
                Log.wtf("Mixpanel was never initialized");
            } else {
                MIXPANEL.getPeople().increment(increment.key, incrementBy);
            }
        }
    }

    /* ~~~~~~~~~~~~~~~~~~~ Events-Based Analytics ~~~~~~~~~~~~~~~~~~~ */

    // ACCOUNTS AND PRIVACY

    public static void onAccountCreated(SocialNetworkType accountType) {
        // Only FACEBOOK and LINKEDIN are expected, but any other type is still tracked after the
        // log.
        if (accountType != SocialNetworkType.FACEBOOK && accountType != SocialNetworkType.LINKEDIN) {
            Log.wtf("%s is not a valid Account type", accountType.getShortLabel());
        }
        onEvent(Event.ACCOUNT_CREATED, "Login method", accountType.getShortLabel());
    }


    /*
     * PAGE VIEWS
     */

    public static enum PageAccess {
        /**
         * Pages with a second name are also sent to Kochava by onPageAccess; the others have a
         * null Kochava name and are skipped there.
         */
        DRAWER("Main Menu"),
        MAIN("Main Page"),
        MY_PROFILE("My Profile"),
        YOUR_PROFILE("Your Profile","Open User Profile"),
        USER_LIST("User list", "Open User List"),
        LINK("Link");

        public final String mixpanelString;
        public final String kochavaString;

        private PageAccess(String mixPanelString) {
            this.mixpanelString = mixPanelString;
            this.kochavaString = null;
        }

        private PageAccess(String mixPanelString, String kochavaString) {
            this.mixpanelString = mixPanelString;
            this.kochavaString = kochavaString;
        }
    }

    public static void mainPageClick(String buttonText) {
        onPageAccess(PageAccess.MAIN, buttonText);
    }

    public static void drawerClick(String buttonText) {
        onPageAccess(PageAccess.DRAWER, buttonText);
    }

    public static void linkClick(String buttonText) {
        onPageAccess(PageAccess.LINK, buttonText);
    }

    /**
     * The page name becomes the property key and the button text its value, e.g. Main Menu mapped
     * to the tapped label; since PAGE_ACCESS has no Mixpanel name, onEvent only logs the pair, and
     * the page's own Kochava name is sent separately here.
     */
    public static void onPageAccess(PageAccess page, String buttonText) {
        onEvent(Event.PAGE_ACCESS, page.mixpanelString, buttonText);
        onKochavaEvent(page.kochavaString);
    }

    // GENERAL ACCOUNT UPDATES

    private static void onKochavaEvent(final String pageName) {
        // Null names, which most events and pages have, are skipped, as is every call made before
        // initializeKochava.
        if (pageName != null && KOCHAVA != null) {
            Log.d("Logging kochava event: %s", pageName);
            KOCHAVA.event(pageName, "");
        }
    }


    public static void onSocialNetworkConnected(SocialNetworkType accountType) {
        // Uses the same label as the per-network people properties; a null type sends nothing.
        if (accountType != null) {
            String networkStr = getLabelForNetwork(accountType);
            onEvent(Event.ACCOUNT_UPDATE, "Add Account", networkStr);
        }
    }

    public static void onPrivacyChanged(Privacy privacy) {
        // A null privacy sends nothing; an enum value without a case here is logged and dropped.
        if (privacy != null) {
            String privacyStr = null;
            switch (privacy) {
                case ANONYMOUS:
                    privacyStr = "Anonyous";
                    break;
                case FRIENDSONLY:
                    privacyStr = "Friends";
                    break;
                case INVISIBLE:
                    privacyStr = "Invisible";
                    break;
                case PUBLIC:
                    privacyStr = "Public";
                    break;
                default:
                    Log.wtf("Unknown privacy: %s", privacy);
                    return;
            }
            onEvent(Event.ACCOUNT_UPDATE, "Privacy Settings", privacyStr);
        }
    }

    public static void onBatteryModeChanged(BatterySeekBar.BatteryMode batteryMode) {
        // The mode is sent as its toString text; a null mode sends nothing.
        if (batteryMode != null) {
            onEvent(Event.ACCOUNT_UPDATE, "Battery Settings", batteryMode.toString());
        }
    }

    // ACTIVITIES AND ENGAGEMENT --


    public static void onChatMessageSent() {
        // The empty value keeps the pair count even; one sent message also raises both the message
        // and connection counters by one.
        onEvent(Event.INTERACTION, "Chat Message Sent", "");
        onIncrement(Increment.CHAT_MESSAGES, 1.0);
        onIncrement(Increment.CONNECTIONS, 1.0);
    }

    /*
     * handle request profile response from a user profile
     */

    public static void onRequestProfile() {
        onEvent(Event.INTERACTION, "Request Profile", "true");
    }

    /*
         * handle request location response
         */

    public static void onRequestLocation() {
        onEvent(Event.INTERACTION, "Request Location", "true");
    }

    /*
     * handle favorites response from a user profile
     */

    public static void onAddFavorite() {
        onEvent(Event.INTERACTION, "Favorites", "true");
        onIncrement(Increment.FAVORITE, 1.0);
    }

    /*
     * Invites
     */
    public static void onInvite(InviteFriendsController.InviteSource inviteSource, InviteFriendsController.InviteAction inviteAction) {
        // A missing source is reported as UNKNOWN; the action has no such default, so it must be
        // non-null.
        if (inviteSource == null) {
            inviteSource = InviteFriendsController.InviteSource.UNKNOWN;
        }
        onEvent(Event.INVITES, inviteSource.getKey(), inviteAction.getKey());
        onIncrement(Increment.FRIENDS_INVITED, 1.0);
    }

    /*
     * WIZARD & TUTORIAL
     */

    // WIZARD
    public static void onLoginTap() {
        // WIZARD events carry the step as the property key, with an empty string or true as its
        // value.
        onEvent(Event.WIZARD, "Login Tap", "");
    }

    public static void onEmailVerificationComplete() {
        onEvent(Event.WIZARD, "Email Verification Complete", "");
    }

    @Deprecated
    public static void onWizardSocialNetworkContinue() {
        onEvent(Event.WIZARD, "Connect Social Networks Page Tap", "");
    }

    @Deprecated
    public static void onWizardComplete() {
        onEvent(Event.WIZARD, "Wizard Complete", "");
    }

    public static void onWizardScreenComplete(int screen) {
        // The screen number becomes the property key, e.g. 3 gives Screen 3 with the value true.
        String eventName = String.format("Screen %d", screen);
        onEvent(Event.WIZARD, eventName, "true");
    }

    // TUTORIAL
    public static void onTutorialComplete() {
        // Sent under TUTORIAL with an empty value, matching the WIZARD step events above.
        onEvent(Event.TUTORIAL, "Tutorial Complete", "");
    }
}

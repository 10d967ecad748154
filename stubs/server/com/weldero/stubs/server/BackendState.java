// Stand-in for the app's backend API, which can't be had here: its state. Everything the stand-in
// answers is computed from this state and the request; it is loaded at start from backend.json on
// the class path, and tests read and change it through StandInBackend.state().
package com.weldero.stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.endpoint.categories.CategoriesRequest;
import com.weldero.api.v2.model.SrConfiguration;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.chat.ChatList;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.survey.Survey;
import com.weldero.api.v2.model.survey.SurveyAnswers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend's data. Sections of backend.json in the app's own wire shape (categories, ranges,
 * connections, chats, config, account.privacy_settings) are held as the app's model classes; people
 * and the account are plain classes of this stand-in (snake_case names in the file).
 */
public class BackendState {

    /** Meters of the earth's mean radius, for distances between coordinates. */
    private static final double EARTH_RADIUS = 6371000d;

    /** A person other users can find. */
    public static class Person {
        public String uid;
        public String firstName;
        public String lastName;
        /** "male" or "female". */
        public String gender;
        public Integer age;
        /** Null while the person's location is unknown. */
        public Double lat;
        public Double lon;
        /** 0 invisible, 1 anonymous, 2 public, 3 friends only; invisible people are never counted. */
        public int privacy = 2;
        /** Whether the person is the signed-in user's friend, or one of their favorites. */
        public boolean friend;
        public boolean favorite;
        /** The category value ids of the person's profile. */
        public List<String> values = new ArrayList<>();
    }

    /** The signed-in user's account: a person, with registration, privacy and sign-in details. */
    public static class Account extends Person {
        /** Null until the user registers (PUT v1/users/0); the login answers it. */
        public String email;
        public String phone;
        /** Set by DELETE v2/users/0; the next login starts the account afresh. */
        public boolean deleted;
        /** Network label (facebook, linkedin...) to the user's id there, added at each login. */
        public Map<String, String> networkIds = new LinkedHashMap<>();
        /** When the location was last put, in ms. */
        public Long locationUpdatedOn;
        /** Whether the location is one the user fixed by hand (v1/users/0/location/manual/). */
        public boolean manualLocation;
        /** The privacy settings (backend.json: account.privacy_settings, in the app's shape). */
        public transient SrPrivacySetting privacySettings;
    }

    /** A category value found in the category tree, with its category and section. */
    public static class Value {
        public final SrElementSection<SrCategory, Integer> section;
        public final SrCategory category;
        public final SrCategoryValue value;

        Value(SrElementSection<SrCategory, Integer> section, SrCategory category, SrCategoryValue value) {
            this.section = section;
            this.category = category;
            this.value = value;
        }
    }

    /** A batch of analytics events the app forwarded to POST feedback/. */
    public static class FeedbackBatch {
        public final String type;
        /** The Base64 data as sent, and its decoded JSON array of events. */
        public final String data;
        public final String json;
        /** The events' names, in order. */
        public final List<String> events;

        FeedbackBatch(String type, String data, String json, List<String> events) {
            this.type = type;
            this.data = data;
            this.json = json;
            this.events = events;
        }
    }

    /** A group people can join (groups and surveys: GroupHandlers). */
    public static class Group {
        public String id;
        public String label;
        /** The icon, a path the stand-in serves (e.g. "groups/ctia.png"). */
        public String icon;
        public String passcode;
        /** The uids of its members. */
        public Set<String> members = new LinkedHashSet<>();
    }

    public Account account;
    public List<Person> people = new ArrayList<>();
    /** The main screen's name (the counts' meta) and its ranges, in order of range_index. */
    public String screenName;
    public List<Range> ranges = new ArrayList<>();
    /** The user's connections (everyone, friends, favorites, all_connections, or by category values). */
    public List<SrConnection> connections = new ArrayList<>();
    public CategoriesRequest.List.Response categories = new CategoriesRequest.List.Response();
    public ChatList chats = new ChatList();
    public SrConfiguration config;
    /** Values of the categories whose connections editor lists no options (autotext), and values
     * created with a connection; in the app's wire shape. */
    public List<SrCategoryValue> categoryValues = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    /** Surveys by id (a group's survey has the group's id), in the app's wire shape. */
    public Map<String, Survey> surveys = new LinkedHashMap<>();
    /** The answers the user sent, by survey id. */
    public final Map<String, SurveyAnswers> surveyAnswers = new LinkedHashMap<>();

    /** Issued access tokens: token to uid. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Push tokens by device id. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Network tokens handed out by the web sign-in page, in order. */
    public final List<String> networkTokens = new ArrayList<>();
    public final List<FeedbackBatch> feedback = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    /** Reads the state from a backend.json stream. */
    public static BackendState load(InputStream in) {
        JsonObject root = Models.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        Gson own = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Gson app = Models.GSON;
        BackendState state = new BackendState();
        state.account = own.fromJson(root.get("account"), Account.class);
        state.account.privacySettings = app.fromJson(root.getAsJsonObject("account").get("privacy_settings"), SrPrivacySetting.class);
        state.people = own.fromJson(root.get("people"), new TypeToken<List<Person>>() { }.getType());
        state.screenName = root.get("screen_name").getAsString();
        state.ranges = app.fromJson(root.get("ranges"), new TypeToken<List<Range>>() { }.getType());
        state.connections = app.fromJson(root.get("connections"), new TypeToken<List<SrConnection>>() { }.getType());
        state.categories = app.fromJson(root.get("categories"), CategoriesRequest.List.Response.class);
        state.chats = app.fromJson(root.get("chats"), ChatList.class);
        state.config = app.fromJson(root.get("config"), SrConfiguration.class);
        state.categoryValues = app.fromJson(root.get("category_values"), new TypeToken<List<SrCategoryValue>>() { }.getType());
        state.groups = own.fromJson(root.get("groups"), new TypeToken<List<Group>>() { }.getType());
        state.surveys = app.fromJson(root.get("surveys"), new TypeToken<LinkedHashMap<String, Survey>>() { }.getType());
        return state;
    }

    /** A new URL-safe access token for the user. */
    public String issueToken(String uid) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder("at-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), uid);
        return token.toString();
    }

    /** The uid a token was issued for; null for a missing or unknown token. */
    public String uidForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Forgets every issued token, so each later call but the login answers 401. */
    public void revokeTokens() {
        tokens.clear();
    }

    /** The person with that uid, the account included; null if none. */
    public Person person(String uid) {
        if (account != null && account.uid.equals(uid)) {
            return account;
        }
        for (Person person : people) {
            if (person.uid.equals(uid)) {
                return person;
            }
        }
        return null;
    }

    /** A category value of the tree, or of categoryValues (under its category), by its id, or null. */
    @SuppressWarnings("unchecked")
    public Value findValue(String valueId) {
        for (SrElementSection<SrCategory, Integer> section : categories) {
            for (SrCategory category : section.getElements()) {
                Object options = category.getModel() == null || category.getModel().getConnectionEditor() == null
                        ? null : category.getModel().getConnectionEditor().getOptions();
                if (options instanceof List) {
                    for (SrCategoryValue value : (List<SrCategoryValue>) options) {
                        if (valueId.equals(value.getId())) {
                            return new Value(section, category, value);
                        }
                    }
                }
                for (SrCategoryValue value : categoryValues) {
                    if (valueId.equals(value.getId()) && category.getId().equals(value.getCategoryId())) {
                        return new Value(section, category, value);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Whether the person is within the range: a range of 10,000,000 meters or more (or none) has no
     * limit; a place range with lat/lon is measured from the place, any other from the account's
     * stored location. An unknown location is within unlimited ranges only.
     */
    public boolean within(Person person, Range range) {
        Integer meters = range.getMeters();
        if (meters == null) {
            return true;
        }
        Double distance;
        if (range.getType() == Range.Type.PLACE && range.getLat() != null && range.getLon() != null) {
            distance = person.lat == null || person.lon == null ? null : distance(range.getLat(), range.getLon(), person.lat, person.lon);
        } else {
            distance = distanceTo(person);
        }
        return distance != null && distance <= meters;
    }

    /** Meters from the account's stored location to the person's; null if either is unknown. */
    public Double distanceTo(Person person) {
        if (account == null || account.lat == null || account.lon == null || person.lat == null || person.lon == null) {
            return null;
        }
        return distance(account.lat, account.lon, person.lat, person.lon);
    }

    /** Great-circle distance in meters. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}

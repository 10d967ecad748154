// Stand-in for the app's backend API, which can't be had here: the settings side (location
// broadcast, profile and friend resyncs, messaging and notification settings, social networks,
// places and check-ins).
package com.weldero.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldero.api.v1.model.NotificationResult;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrCheckin;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.api.v1.type.SocialNetworkType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/** Settings endpoints, computed from the settings state ({@link #settings}) and the request. */
public final class SettingsHandlers {

    /** The settings part of the backend's state. */
    public static final class Settings {
        /** The share link of the user's location broadcast; null when not broadcasting. */
        public String broadcastUrl;
        public String broadcastNote;
        /** How often the user's profiles and friend lists were resynced from their networks. */
        public int profileResyncs;
        public int friendResyncs;
        /** Who may chat and call the user (the app's SrUserSettings): everyone and friends at first. */
        public SrUserSettings messaging = Models.GSON.fromJson(
                "{\"chat_setting\": {\"privacy_type\": \"everyone\"}, \"voip_setting\": {\"privacy_type\": \"friends\"}}",
                SrUserSettings.class);
        /** How each group of notifications reaches the user (the app's NotificationResult): all on at first. */
        public NotificationResult notifications = Models.GSON.fromJson(
                "{\"requests\": {\"send_email\": true, \"send_push_notification\": true},"
                        + " \"chats\": {\"send_email\": true, \"send_push_notification\": true},"
                        + " \"announcements\": {\"send_email\": true, \"send_push_notification\": true},"
                        + " \"alerts\": {\"send_email\": true, \"send_push_notification\": true}}",
                NotificationResult.class);
        private int nextBroadcast = 1;
        /** The places the search knows (places.json). */
        public final List<SrPlace> places = new ArrayList<>();
        /** The user's check-ins, oldest first. */
        public final List<SrCheckin> checkins = new ArrayList<>();
        /** Where the user is checked in now (their record's checkin_place); null once checked out. */
        public SrPlace checkedInAt;
        /** Whether the user's Twitter account follows the app's. */
        public boolean followsOnTwitter;
    }

    private static final Map<BackendState, Settings> SETTINGS = new WeakHashMap<>();

    private SettingsHandlers() {
    }

    public static synchronized Settings settings(BackendState state) {
        Settings settings = SETTINGS.get(state);
        if (settings == null) {
            settings = new Settings();
            try (InputStream in = SettingsHandlers.class.getResourceAsStream("/places.json")) {
                JsonObject root = Models.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                settings.places.addAll(Models.GSON.<List<SrPlace>>fromJson(root.get("places"),
                        new TypeToken<List<SrPlace>>() { }.getType()));
            } catch (IOException e) {
                throw new IllegalStateException("places.json", e);
            }
            SETTINGS.put(state, settings);
        }
        return settings;
    }

    /** POST v2/broadcast {note}: starts the user's location broadcast; answers its share link. */
    static final class StartBroadcast implements Handler {
        @Override
        public Reply handle(Call call) {
            Settings settings = settings(call.state);
            settings.broadcastNote = call.string("note");
            settings.broadcastUrl = call.baseUrl + "broadcast/" + call.uid + "-" + settings.nextBroadcast++;
            JsonObject reply = new JsonObject();
            reply.addProperty("broadcast_url", settings.broadcastUrl);
            return Reply.json(reply.toString());
        }
    }

    /** DELETE v2/broadcast: stops the broadcast. */
    static final class StopBroadcast implements Handler {
        @Override
        public Reply handle(Call call) {
            Settings settings = settings(call.state);
            settings.broadcastUrl = null;
            settings.broadcastNote = null;
            return Reply.json("{}");
        }
    }

    /** POST v1/users/0/syncprofile and syncfriends: resyncs from the user's networks. */
    static final class Resync implements Handler {
        private final boolean friends;

        Resync(boolean friends) {
            this.friends = friends;
        }

        @Override
        public Reply handle(Call call) {
            Settings settings = settings(call.state);
            if (friends) {
                settings.friendResyncs++;
            } else {
                settings.profileResyncs++;
            }
            return Reply.v1(new com.weldero.api.v1.model.Empty());
        }
    }

    /** GET v1/users/0/settings: who may message the user; POST (SrUserSettings) changes it. */
    static final class Messaging implements Handler {
        @Override
        public Reply handle(Call call) {
            Settings settings = settings(call.state);
            if (call.method.equals("POST")) {
                SrUserSettings sent = call.body(SrUserSettings.class);
                if (sent == null || sent.getChatSetting() == null || sent.getVoipSetting() == null) {
                    return Reply.status(400);
                }
                settings.messaging = sent;
            }
            return Reply.v1(settings.messaging);
        }
    }

    /** GET v1/settings/notifications: the notification switches; POST (NotificationResult) sets them. */
    static final class Notifications implements Handler {
        @Override
        public Reply handle(Call call) {
            Settings settings = settings(call.state);
            if (call.method.equals("POST")) {
                NotificationResult sent = call.body(NotificationResult.class);
                if (sent == null) {
                    return Reply.status(400);
                }
                settings.notifications = sent;
            }
            return Reply.v1(settings.notifications);
        }
    }

    /** The account's networks as the app's SocialNetworkAccounts (as the profile lists them). */
    static List<SocialNetworkAccount> networks(BackendState state) {
        List<SocialNetworkAccount> networks = new ArrayList<>();
        for (Map.Entry<String, String> network : state.account.networkIds.entrySet()) {
            SocialNetworkAccount account = new SocialNetworkAccount();
            account.setIntegerType(SocialNetworkType.valueOf(network.getKey().toUpperCase(Locale.US)).getValue());
            boolean loginSource = network.getKey().equals(state.account.networkIds.keySet().iterator().next());
            networks.add(Models.set(account, "id", network.getValue(), "loginSource", loginSource, "expired", false));
        }
        return networks;
    }

    /**
     * POST v2/users/0/socialnetworks/{network} {token[, token_secret]}: connects the network with
     * the token its web sign-in handed out (Twitter also needs the secret); DELETE disconnects it.
     * Both answer the account's networks (the one connected first).
     */
    static final class SocialNetwork implements Handler {
        @Override
        public Reply handle(Call call) {
            String network = call.param("network");
            boolean known = false;
            for (SocialNetworkType type : SocialNetworkType.values()) {
                known |= type.getShortLabel().equals(network);
            }
            if (!known) {
                return Reply.status(404);
            }
            if (call.method.equals("DELETE")) {
                if (call.state.account.networkIds.remove(network) == null) {
                    return Reply.status(404);
                }
            } else {
                String token = call.string("token");
                if (token == null || (network.equals("twitter") && call.string("token_secret") == null)) {
                    return Reply.status(400);
                }
                call.state.account.networkIds.put(network, network + "-" + call.uid);
                // The connected account comes first: the app records the first one.
                List<SocialNetworkAccount> networks = networks(call.state);
                networks.add(0, networks.remove(networks.size() - 1));
                return Reply.v2(networks);
            }
            return Reply.v2(networks(call.state));
        }
    }

    /** PUT v1/twitter/follow: the user's connected Twitter account follows the app's (not connected: 400). */
    static final class FollowOnTwitter implements Handler {
        @Override
        public Reply handle(Call call) {
            if (!call.state.account.networkIds.containsKey("twitter")) {
                return Reply.status(400);
            }
            settings(call.state).followsOnTwitter = true;
            return Reply.v1(new com.weldero.api.v1.model.Empty());
        }
    }

    /**
     * GET v1/places/search?lat=&lon=[&radius=][&filter=]: the places within the radius (2 km when
     * unset) whose name contains the filter, nearest first.
     */
    static final class SearchPlaces implements Handler {
        @Override
        public Reply handle(Call call) {
            if (call.query("lat") == null || call.query("lon") == null) {
                return Reply.status(400);
            }
            double lat = Double.parseDouble(call.query("lat"));
            double lon = Double.parseDouble(call.query("lon"));
            double radius = call.query("radius") == null ? 2000 : Double.parseDouble(call.query("radius"));
            String filter = call.query("filter") == null ? "" : call.query("filter").toLowerCase(Locale.US);
            List<SrPlace> found = new ArrayList<>();
            for (SrPlace place : settings(call.state).places) {
                if (BackendState.distance(lat, lon, place.getLatitude(), place.getLongitude()) <= radius
                        && place.getName().toLowerCase(Locale.US).contains(filter)) {
                    found.add(place);
                }
            }
            found.sort((a, b) -> Double.compare(BackendState.distance(lat, lon, a.getLatitude(), a.getLongitude()),
                    BackendState.distance(lat, lon, b.getLatitude(), b.getLongitude())));
            return Reply.v1(found);
        }
    }

    /** POST v1/checkins (SrCheckin): checks the user in at a known place, which goes on their record. */
    static final class Checkin implements Handler {
        @Override
        public Reply handle(Call call) {
            SrCheckin checkin = call.body(SrCheckin.class);
            if (checkin == null || checkin.getPlace() == null) {
                return Reply.status(400);
            }
            for (SrPlace place : settings(call.state).places) {
                if (place.getPlaceId().equals(checkin.getPlace().getPlaceId())) {
                    settings(call.state).checkins.add(checkin);
                    settings(call.state).checkedInAt = place;
                    return Reply.v1(new com.weldero.api.v1.model.Empty());
                }
            }
            return Reply.status(404);
        }
    }
}

// Stand-in for the app's backend API, which can't be had here: the endpoints of other people's
// profiles and the user lists, and of the own profile. What a profile holds
// beyond backend.json (about text, job, photos, friends, posts) comes from profiles.json.
package com.weldero.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.counts.CountsResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** The handlers of the profile and user-list endpoints, and the profile state they share. */
public final class ProfileHandlers {

    /** Range meters from which a range has no limit, as the app reads them. */
    private static final int NO_LIMIT = 10000000;

    private ProfileHandlers() {
    }

    /** One person's profile beyond backend.json; the account's too. */
    public static final class Profile {
        public String about;
        public String jobTitle;
        public String employer;
        /** The ids of the photos this person has: "photo-{uid}", then "{uid}-{n}" for n from 2. */
        public final List<String> photos = new ArrayList<>();
        /** The photo shown as the profile photo. */
        public String profilePhoto;
        public final List<String> friends = new ArrayList<>();
        /** Network label (twitter, facebook...) to the person's id there. */
        public final Map<String, String> networks = new LinkedHashMap<>();
        public final List<JsonObject> posts = new ArrayList<>();
        public boolean inactive;
        /** Request types the signed-in user has sent this person and that are pending. */
        public final Set<String> pending = new HashSet<>();
        /** What this person may see of the signed-in user, as last posted (SrUserPrivileges JSON). */
        public JsonObject privileges;
        public boolean alert;
        public boolean alertBlock;
        /** Reports the signed-in user made: "user" or "image", with the reason key and content id. */
        public final List<String> reports = new ArrayList<>();
    }

    /** The profiles of one backend, by uid (the account under its uid too), and the invites sent. */
    public static final class Profiles {
        public final Map<String, Profile> byUid = new LinkedHashMap<>();
        public final List<String> invited = new ArrayList<>();
        private int nextPhoto = 1;


        public Profile of(String uid) {
            Profile profile = byUid.get(uid);
            if (profile == null) {
                profile = new Profile();
                byUid.put(uid, profile);
            }
            return profile;
        }
    }

    private static final Map<BackendState, Profiles> PROFILES = new WeakHashMap<>();

    /** The profiles of that backend's state, read from profiles.json at first use. */
    public static synchronized Profiles profiles(BackendState state) {
        Profiles profiles = PROFILES.get(state);
        if (profiles == null) {
            profiles = load(state);
            PROFILES.put(state, profiles);
        }
        return profiles;
    }

    private static Profiles load(BackendState state) {
        Profiles profiles = new Profiles();
        try (InputStream in = ProfileHandlers.class.getResourceAsStream("/profiles.json")) {
            JsonObject root = Models.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            read(profiles.of(state.account.uid), state.account.uid, root.getAsJsonObject("account"));
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("people").entrySet()) {
                read(profiles.of(entry.getKey()), entry.getKey(), entry.getValue().getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("profiles.json", e);
        }
        return profiles;
    }

    private static void read(Profile profile, String uid, JsonObject json) {
        profile.about = string(json, "about");
        profile.jobTitle = string(json, "job_title");
        profile.employer = string(json, "employer");
        int photos = json.has("photos") ? json.get("photos").getAsInt() : 1;
        // The first photo is the one every answer of the stand-in gives as the person's picture.
        for (int n = 1; n <= photos; n++) {
            profile.photos.add(n == 1 ? "photo-" + uid : uid + "-" + n);
        }
        profile.profilePhoto = profile.photos.isEmpty() ? null : profile.photos.get(0);
        if (json.has("friends")) {
            for (JsonElement friend : json.getAsJsonArray("friends")) {
                profile.friends.add(friend.getAsString());
            }
        }
        if (json.has("networks")) {
            for (Map.Entry<String, JsonElement> network : json.getAsJsonObject("networks").entrySet()) {
                profile.networks.put(network.getKey(), network.getValue().getAsString());
            }
        }
        if (json.has("posts")) {
            for (JsonElement post : json.getAsJsonArray("posts")) {
                profile.posts.add(post.getAsJsonObject());
            }
        }
        profile.inactive = json.has("inactive") && json.get("inactive").getAsBoolean();
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /** The URL of one of a person's photos, served by Photo below. */
    static String photoUrl(String baseUrl, String photoId) {
        if (photoId.startsWith("photo-")) {
            return Models.photoUrl(baseUrl, photoId.substring("photo-".length()));
        }
        return baseUrl + "profilephotos/" + photoId + ".png";
    }

    /** Gives the user the photos the person has here, and the profile photo among them. */
    static void setPhotos(BackendState state, SrUser user, String uid, String baseUrl) {
        Profile profile = profiles(state).of(uid);
        List<com.weldero.api.v1.model.ProfilePhoto> photos = new ArrayList<>();
        for (String photoId : profile.photos) {
            String url = photoUrl(baseUrl, photoId);
            com.weldero.api.v1.model.ProfilePhoto photo = Models.set(new com.weldero.api.v1.model.ProfilePhoto(),
                    "photoId", photoId, "thumbnail", url, "regular", url, "original", url,
                    "isProfileImage", photoId.equals(profile.profilePhoto));
            photos.add(photo);
            if (photo.getIsProfileImage()) {
                user.setProfilePhoto(photo);
                user.setPicture(url);
            }
        }
        Models.set(user, "photos", photos);
    }

    // ---------------------------------------------------------------------------------------------
    // People as the app reads them

    /** Whether the signed-in user may see that part of the person (their privacy, friendship). */
    private static boolean sees(BackendState.Person person, String part) {
        switch (person.privacy) {
            case 2:
                return true;
            case 3:
                return person.friend;
            case 1:
                return part.equals("age") || part.equals("gender") || part.equals("location");
            default:
                return false;
        }
    }

    /** The person as SrUser JSON, with photos, profile, actions and what is in common. */
    static JsonObject user(Call call, BackendState.Person person) {
        BackendState state = call.state;
        Profiles profiles = profiles(state);
        Profile profile = profiles.of(person.uid);
        boolean me = person == state.account;
        SrUser base = Models.user(state, person, call.baseUrl);
        JsonObject user = Models.GSON.toJsonTree(base).getAsJsonObject();
        JsonArray photos = new JsonArray();
        for (String photoId : profile.photos) {
            JsonObject photo = new JsonObject();
            String url = photoUrl(call.baseUrl, photoId);
            photo.addProperty("photo_id", photoId);
            photo.addProperty("thumbnail", url);
            photo.addProperty("regular", url);
            photo.addProperty("original", url);
            photo.addProperty("is_profile_image", photoId.equals(profile.profilePhoto));
            photos.add(photo);
            if (photoId.equals(profile.profilePhoto)) {
                user.add("profile_photo", photo);
                user.addProperty("picture", url);
            }
        }
        user.add("photos", photos);
        user.addProperty("about_text", profile.about);
        user.addProperty("job_title", profile.jobTitle);
        user.addProperty("employer", profile.employer);
        user.addProperty("is_active", !profile.inactive);
        JsonArray networks = new JsonArray();
        for (Map.Entry<String, String> network : profile.networks.entrySet()) {
            JsonObject account = new JsonObject();
            account.addProperty("id", network.getValue());
            account.addProperty("username", network.getValue());
            account.addProperty("type", SocialNetworkType.valueOf(network.getKey().toUpperCase(Locale.US)).getValue());
            networks.add(account);
        }
        user.add("social_networks", networks);
        if (me || sees(person, "profile")) {
            user.add("profile_items", Models.GSON.toJsonTree(Models.profileItems(state, person.values)));
            markCurrent(user.getAsJsonArray("profile_items"), profile);
        }
        if (!me) {
            user.addProperty("friends_in_common", friendsInCommon(state, person).size());
            user.addProperty("things_in_common", thingsInCommon(state, person).size());
            user.add("actions", actions(person, profile));
            user.add("privileges", profile.privileges != null ? profile.privileges : standardPrivileges(person));
            if (!sees(person, "name")) {
                user.addProperty("name", "Anonymous");
                user.remove("first_name");
                user.remove("last_name");
            }
        }
        return user;
    }

    /** Marks the employer (32) and job title (57) values that are the profile's shown ones as current. */
    private static void markCurrent(JsonArray profileItems, Profile profile) {
        for (JsonElement item : profileItems) {
            for (JsonElement category : item.getAsJsonObject().getAsJsonArray("profile_categories")) {
                String categoryId = category.getAsJsonObject().getAsJsonObject("category").get("category_id").getAsString();
                String current = categoryId.equals("32") ? profile.employer : categoryId.equals("57") ? profile.jobTitle : null;
                for (JsonElement value : category.getAsJsonObject().getAsJsonArray("category_values")) {
                    JsonObject shown = value.getAsJsonObject();
                    shown.addProperty("is_current", current != null && current.equals(string(shown, "text")));
                }
            }
        }
    }

    private static JsonObject actions(BackendState.Person person, Profile profile) {
        boolean active = !profile.inactive;
        boolean location = sees(person, "location");
        JsonObject actions = new JsonObject();
        actions.addProperty("is_friend", person.friend);
        actions.addProperty("is_favorite", person.favorite);
        actions.addProperty("is_friend_request_pending", profile.pending.contains("friend"));
        actions.addProperty("is_who_are_you_request_pending", profile.pending.contains("whoareyou"));
        actions.addProperty("is_where_are_you_request_pending", profile.pending.contains("whereareyou"));
        actions.addProperty("is_chat_request_pending", profile.pending.contains("chat"));
        actions.addProperty("is_alert", profile.alert);
        actions.addProperty("is_do_not_alert", profile.alertBlock);
        actions.addProperty("has_location", person.lat != null);
        actions.addProperty("can_chat", active && person.friend);
        actions.addProperty("can_favorite", true);
        actions.addProperty("can_invite", !active);
        actions.addProperty("can_request_friend", active && !person.friend && !profile.pending.contains("friend"));
        actions.addProperty("can_request_who_are_you", active && !sees(person, "name") && !profile.pending.contains("whoareyou"));
        actions.addProperty("can_request_where_are_you", active && !location && !profile.pending.contains("whereareyou"));
        actions.addProperty("can_request_chat", active && !person.friend && !profile.pending.contains("chat"));
        actions.addProperty("can_view_privileges", true);
        for (String part : new String[] {"name", "picture", "age", "gender", "profile", "location", "job"}) {
            actions.addProperty("view_" + part, sees(person, part));
        }
        actions.addProperty("view_contact", person.friend);
        return actions;
    }

    /** Standard privileges (not custom, not blocked): the person's own visibility, both ways. */
    private static JsonObject standardPrivileges(BackendState.Person person) {
        JsonObject privileges = new JsonObject();
        privileges.addProperty("is_custom", false);
        privileges.addProperty("is_blocked", false);
        for (String part : new String[] {"name", "picture", "age", "gender", "job", "profile", "location", "distance"}) {
            privileges.addProperty("view_" + part, sees(person, part.equals("distance") ? "location" : part));
        }
        return privileges;
    }

    /** The signed-in user's friends who are also friends of the person. */
    static List<BackendState.Person> friendsInCommon(BackendState state, BackendState.Person person) {
        List<BackendState.Person> common = new ArrayList<>();
        for (String uid : profiles(state).of(person.uid).friends) {
            BackendState.Person friend = state.person(uid);
            if (friend != null && friend != state.account && friend.friend) {
                common.add(friend);
            }
        }
        return common;
    }

    /** The person's values the signed-in user has too. */
    static List<String> thingsInCommon(BackendState state, BackendState.Person person) {
        List<String> common = new ArrayList<>(person.values);
        common.retainAll(state.account.values);
        return common;
    }

    private static BackendState.Person person(Call call, String uid) {
        return "0".equals(uid) ? call.state.account : call.state.person(uid);
    }

    /** A post's JSON as the app reads it (SrPost), for the person who wrote it. */
    private static JsonObject post(Call call, BackendState.Person author, JsonObject stored) {
        JsonObject post = new JsonObject();
        SocialNetworkType network = SocialNetworkType.valueOf(stored.get("network").getAsString().toUpperCase(Locale.US));
        post.addProperty("post_id", stored.get("id").getAsString());
        post.addProperty("name", author.firstName + " " + author.lastName);
        post.addProperty("message", stored.get("message").getAsString());
        post.addProperty("type", network.getValue());
        post.addProperty("created_time", stored.get("created_time").getAsString());
        post.addProperty("socialnetwork_profile_image", Models.photoUrl(call.baseUrl, author.uid));
        boolean liked = stored.get("liked").getAsBoolean();
        JsonObject likeInfo = new JsonObject();
        // A Twitter favorite can't be taken back.
        likeInfo.addProperty("can_like", network != SocialNetworkType.TWITTER || !liked);
        likeInfo.addProperty("like_count", stored.get("likes").getAsInt());
        likeInfo.addProperty("user_likes", liked);
        post.add("like_info", likeInfo);
        JsonObject commentInfo = new JsonObject();
        commentInfo.addProperty("can_comment", true);
        commentInfo.addProperty("comment_count", stored.getAsJsonArray("comments").size());
        post.add("comment_info", commentInfo);
        JsonObject shareInfo = new JsonObject();
        shareInfo.addProperty("can_share", false);
        shareInfo.addProperty("shared", false);
        post.add("share_info", shareInfo);
        JsonArray attachments = new JsonArray();
        if (stored.has("place")) {
            JsonObject place = stored.getAsJsonObject("place");
            JsonObject checkin = new JsonObject();
            checkin.addProperty("type", 4);
            JsonObject where = new JsonObject();
            where.addProperty("name", place.get("name").getAsString());
            where.addProperty("address", place.get("address").getAsString());
            where.addProperty("latitude", place.get("lat").getAsDouble());
            where.addProperty("longitude", place.get("lon").getAsDouble());
            checkin.add("place", where);
            attachments.add(checkin);
        }
        post.add("attachment", attachments);
        return post;
    }

    /** The stored post with that network and id, of anyone; null if none. */
    private static JsonObject findPost(Call call) {
        for (Profile profile : profiles(call.state).byUid.values()) {
            for (JsonObject post : profile.posts) {
                if (post.get("id").getAsString().equals(call.param("postId"))
                        && post.get("network").getAsString().equals(call.param("network"))) {
                    return post;
                }
            }
        }
        return null;
    }

    private static JsonObject requestResult(String type, String uid) {
        JsonObject result = new JsonObject();
        result.addProperty("request_id", type + "-" + uid);
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Other people

    /** GET v1/users/{id}[?items=profile]: the person (0: the signed-in user) as SrUser. */
    static final class User implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            return person == null ? Reply.status(404) : Reply.v1(user(call, person));
        }
    }

    /** GET v1/users/{id}/friendsincommon: the friends in common as [SrUser]. */
    static final class FriendsInCommon implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            JsonArray users = new JsonArray();
            for (BackendState.Person friend : friendsInCommon(call.state, person)) {
                users.add(user(call, friend));
            }
            return Reply.v1(users);
        }
    }

    /** GET v1/users/{id}/thingsincommon: the values in common, as profile items ([SrProfileItem]). */
    static final class ThingsInCommon implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            return person == null ? Reply.status(404)
                    : Reply.v1(Models.profileItems(call.state, thingsInCommon(call.state, person)));
        }
    }

    /** GET v1/users/{id}/posts: the person's posts ([SrPost]), newest first as stored. */
    static final class Posts implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            JsonArray posts = new JsonArray();
            for (JsonObject stored : profiles(call.state).of(person.uid).posts) {
                posts.add(post(call, person, stored));
            }
            return Reply.v1(posts);
        }
    }

    /** POST v1/{network}/{postId}/like or unlike: sets the user's like and the count. */
    static final class Like implements Handler {
        private final boolean like;

        Like(boolean like) {
            this.like = like;
        }

        @Override
        public Reply handle(Call call) {
            JsonObject post = findPost(call);
            if (post == null) {
                return Reply.status(404);
            }
            if (post.get("liked").getAsBoolean() != like) {
                post.addProperty("liked", like);
                post.addProperty("likes", post.get("likes").getAsInt() + (like ? 1 : -1));
            }
            return Reply.v1(new JsonObject());
        }
    }

    /** GET v1/{network}/{postId}/comments: [PostComment]; POST, body {text}: adds the user's comment. */
    static final class Comments implements Handler {
        @Override
        public Reply handle(Call call) {
            JsonObject post = findPost(call);
            if (post == null) {
                return Reply.status(404);
            }
            JsonArray comments = post.getAsJsonArray("comments");
            if (call.method.equals("POST")) {
                String text = call.string("text");
                if (text == null || text.isEmpty()) {
                    return Reply.status(400);
                }
                JsonObject comment = new JsonObject();
                BackendState.Account me = call.state.account;
                comment.addProperty("username", me.firstName + " " + me.lastName);
                comment.addProperty("text", text);
                comments.add(comment);
                return Reply.v1(new JsonObject());
            }
            return Reply.v1(comments);
        }
    }

    /** POST v1/users/{id}/report, body {reason_id, content_type user|image, content_id}: records the report. */
    static final class Report implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null || call.string("reason_id") == null) {
                return Reply.status(person == null ? 404 : 400);
            }
            profiles(call.state).of(person.uid).reports.add(
                    call.string("content_type") + " " + call.string("reason_id") + " " + call.string("content_id"));
            return Reply.v1(new JsonObject());
        }
    }

    /**
     * POST v1/users/{id}/requests/friend, v1/users/{id}/whoareyou, v1/users/{id}/whereareyou,
     * v1/users/{id}/requests/chat, body {message_text}: the request is pending from then on; answers
     * UserRequestResponseModel. A request the person's state doesn't allow answers 409.
     */
    static final class Request implements Handler {
        private final String type;

        Request(String type) {
            this.type = type;
        }

        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            Profile profile = profiles(call.state).of(person.uid);
            JsonObject actions = actions(person, profile);
            String allowed = type.equals("friend") ? "can_request_friend" : type.equals("whoareyou")
                    ? "can_request_who_are_you" : type.equals("whereareyou") ? "can_request_where_are_you" : "can_request_chat";
            if (!actions.get(allowed).getAsBoolean()) {
                return Reply.status(409);
            }
            profile.pending.add(type);
            return Reply.v1(requestResult(type, person.uid));
        }
    }

    /** POST v1/invite, body {uids: "a,b"}: records the invites of inactive people. */
    static final class Invite implements Handler {
        @Override
        public Reply handle(Call call) {
            com.google.gson.JsonObject json = call.json();
            if (json == null) {
                return Reply.status(400);
            }
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                for (String uid : entry.getValue().getAsString().split(",")) {
                    if (call.state.person(uid.trim()) != null) {
                        profiles(call.state).invited.add(uid.trim());
                    }
                }
            }
            return Reply.v1(new JsonObject());
        }
    }

    /** POST v1/users/{id}/privileges, body SrUserPrivileges: what the person may see of the user. */
    static final class Privileges implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            JsonObject privileges = call.json();
            if (person == null || privileges == null) {
                return Reply.status(person == null ? 404 : 400);
            }
            profiles(call.state).of(person.uid).privileges = privileges;
            return Reply.v1(new JsonObject());
        }
    }

    /** DELETE v1/users/{id}/friend: the person is no longer a friend. */
    static final class Unfriend implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            person.friend = false;
            return Reply.v1(new JsonObject());
        }
    }

    /** POST v1/users/{id}/favorite or unfavorite: answers the person as SrUser. */
    static final class Favorite implements Handler {
        private final boolean favorite;

        Favorite(boolean favorite) {
            this.favorite = favorite;
        }

        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            person.favorite = favorite;
            return Reply.v1(user(call, person));
        }
    }

    /**
     * GET v2/usercards, query connection_id (a connection or a category value) | q | name, limit,
     * page_token (the offset), place_id (a place range: only the people within it): one page of the
     * visible people who match, nearest first ([UserCard]).
     */
    static final class UserCards implements Handler {
        @Override
        public Reply handle(Call call) {
            List<BackendState.Person> matched = matching(call);
            for (Range range : call.state.ranges) {
                if (range.getPlaceId() != null && range.getPlaceId().equals(call.query("place_id"))) {
                    matched.removeIf(person -> !call.state.within(person, range));
                }
            }
            int limit = call.query("limit") == null ? 100 : Integer.parseInt(call.query("limit"));
            int offset = call.query("page_token") == null ? 0 : Integer.parseInt(call.query("page_token"));
            JsonArray cards = new JsonArray();
            for (int i = offset; i < Math.min(matched.size(), offset + limit); i++) {
                cards.add(user(call, matched.get(i)));
            }
            return Reply.v2(cards);
        }
    }

    /** The visible people a user list's query matches, nearest first. */
    static List<BackendState.Person> matching(Call call) {
        final BackendState state = call.state;
        String connectionId = call.query("connection_id");
        String query = call.query("q");
        String name = call.query("name");
        if (connectionId == null && call.params.containsKey("valueId") && !"0".equals(call.param("valueId"))) {
            connectionId = call.param("valueId");
        }
        SrConnection connection = null;
        for (SrConnection candidate : state.connections) {
            if (candidate.getId().equals(connectionId)) {
                connection = candidate;
            }
        }
        List<BackendState.Person> matched = new ArrayList<>();
        for (BackendState.Person person : state.people) {
            if (person.privacy == 0) {
                continue;
            }
            boolean matches;
            if (connection != null) {
                matches = matches(connection, person);
            } else if (connectionId != null) {
                matches = person.values.contains(connectionId);
            } else if (query != null) {
                matches = nameContains(person, query) || hasValueLabel(state, person, query);
            } else {
                matches = name != null && nameContains(person, name);
            }
            if (matches) {
                matched.add(person);
            }
        }
        Collections.sort(matched, Comparator.comparing(person -> {
            Double distance = state.distanceTo(person);
            return distance == null ? Double.MAX_VALUE : distance;
        }));
        return matched;
    }

    private static boolean matches(SrConnection connection, BackendState.Person person) {
        switch (connection.getType()) {
            case EVERYONE:
                return true;
            case FRIENDS:
                return person.friend;
            case FAVORITES:
                return person.favorite;
            default:
                if (connection.getCategoryValues() != null) {
                    for (SrCategoryValue value : connection.getCategoryValues()) {
                        if (person.values.contains(value.getId())) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }

    private static boolean nameContains(BackendState.Person person, String text) {
        return (person.firstName + " " + person.lastName).toLowerCase(Locale.US).contains(text.toLowerCase(Locale.US));
    }

    private static boolean hasValueLabel(BackendState state, BackendState.Person person, String text) {
        for (String valueId : person.values) {
            BackendState.Value value = state.findValue(valueId);
            if (value != null && value.value.getLabel().toLowerCase(Locale.US).contains(text.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * GET v2/counts/search/?q=, v2/counts/{valueId}/, v2/counts/0/?name=: CountsResponse with one
     * count item (type search, query or everyone) whose counts[i] is the number of matching people
     * within ranges[i] of the user's stored location.
     */
    static final class Counts implements Handler {
        private final String type;

        Counts(String type) {
            this.type = type;
        }

        @Override
        public Reply handle(Call call) {
            BackendState state = call.state;
            List<BackendState.Person> matched = matching(call);
            int[] counts = new int[state.ranges.size()];
            for (int i = 0; i < counts.length; i++) {
                Range range = state.ranges.get(i);
                Integer meters = range.getMeters() == null || range.getMeters() >= NO_LIMIT ? null : range.getMeters();
                for (BackendState.Person person : matched) {
                    Double distance = state.distanceTo(person);
                    if (meters == null || (distance != null && distance <= meters)) {
                        counts[i]++;
                    }
                }
            }
            CountItem item = new CountItem();
            String id = call.query("q") != null ? call.query("q") : call.query("name") != null ? call.query("name") : call.param("valueId");
            item.setConnectionId(id);
            item.setType(SrConnection.Type.from(type));
            item.setLabel(id);
            item.setCounts(counts);
            item.setIsPinned(false);
            item.setIsAlert(false);
            item.setIsProfile(false);
            List<CountItem> items = new ArrayList<>();
            items.add(item);
            CountsResponse.Meta meta = Models.set(new CountsResponse.Meta(), "name", id, "ranges", state.ranges);
            return Reply.v2(Models.set(new CountsResponse(), "counts", items, "metadata", meta));
        }
    }

    /** GET profilephotos/{photoId}.png, v2/users/{id}/map, v1/users/{id}/marker: a PNG. */
    static final class Image implements Handler {
        @Override
        public Reply handle(Call call) throws Exception {
            String name = call.params.containsKey("file") ? call.param("file") : call.param("id");
            int hash = name.hashCode();
            return Reply.png(PhotoHandler.png(0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The own profile

    /**
     * POST v2/profileitems/edit, body ProfileEditor {items_to_add, items_to_delete}: deletes the
     * value ids, then adds each item: category 31 sets the about text; a value id or a text that
     * names a value of the category adds that value, any other text a new value of the category;
     * is_current on an employer (32) or job title (57) makes it the shown one.
     */
    static final class EditProfile implements Handler {
        @Override
        public Reply handle(Call call) {
            JsonObject editor = call.json();
            if (editor == null) {
                return Reply.status(400);
            }
            BackendState.Account account = call.state.account;
            Profile profile = profiles(call.state).of(account.uid);
            if (editor.has("items_to_delete")) {
                for (JsonElement id : editor.getAsJsonArray("items_to_delete")) {
                    account.values.remove(id.getAsString());
                }
            }
            if (editor.has("items_to_add")) {
                for (JsonElement element : editor.getAsJsonArray("items_to_add")) {
                    JsonObject item = element.getAsJsonObject();
                    String categoryId = item.get("category_id").getAsString();
                    String text = string(item, "text");
                    if (categoryId.equals("31")) {
                        profile.about = text;
                        continue;
                    }
                    String valueId = string(item, "category_value_id");
                    if (valueId == null || call.state.findValue(valueId) == null) {
                        valueId = valueFor(call.state, categoryId, text);
                    }
                    if (valueId == null) {
                        return Reply.status(400);
                    }
                    if (!account.values.contains(valueId)) {
                        account.values.add(valueId);
                    }
                    if (item.has("is_current") && item.get("is_current").getAsBoolean()) {
                        if (categoryId.equals("32")) {
                            profile.employer = text;
                        } else if (categoryId.equals("57")) {
                            profile.jobTitle = text;
                        }
                    }
                }
            }
            return Reply.v2(new JsonObject());
        }
    }

    /** The id of the category's value with that label, added to the category if it has none. */
    @SuppressWarnings("unchecked")
    private static String valueFor(BackendState state, String categoryId, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (com.weldero.api.v2.element.SrElementSection<SrCategory, Integer> section : state.categories) {
            for (SrCategory category : section.getElements()) {
                if (!categoryId.equals(category.getId()) || category.getModel() == null
                        || category.getModel().getConnectionEditor() == null
                        || !(category.getModel().getConnectionEditor().getOptions() instanceof List)) {
                    continue;
                }
                List<SrCategoryValue> options = (List<SrCategoryValue>) category.getModel().getConnectionEditor().getOptions();
                for (SrCategoryValue value : options) {
                    if (text.equalsIgnoreCase(value.getLabel())) {
                        return value.getId();
                    }
                }
                SrCategoryValue added = Models.GSON.fromJson(Models.GSON.toJson(options.get(0)), SrCategoryValue.class);
                String id = categoryId + "9" + String.format("%02d", options.size());
                Models.set(added, "id", id, "label", text);
                options.add(added);
                return id;
            }
        }
        return null;
    }

    /**
     * GET v2/users/0/uploadprofilephoto: a new photo id and the URL to PUT its JPEG to
     * (PrepareUploadPhotoResponse); the photo joins the user's photos as the profile photo once put.
     */
    static final class PrepareUpload implements Handler {
        @Override
        public Reply handle(Call call) {
            Profiles profiles = profiles(call.state);
            String photoId = String.valueOf(900 + profiles.nextPhoto++);
            String url = photoUrl(call.baseUrl, photoId);
            JsonObject upload = new JsonObject();
            upload.addProperty("url", call.baseUrl + "uploads/" + photoId);
            upload.addProperty("expiration", System.currentTimeMillis() / 1000 + 3600);
            JsonObject answer = new JsonObject();
            answer.add("upload", upload);
            answer.addProperty("photo_id", Long.valueOf(photoId));
            answer.addProperty("original", url);
            answer.addProperty("regular", url);
            answer.addProperty("thumbnail", url);
            answer.addProperty("is_profile_image", true);
            return Reply.v2(answer);
        }
    }

    /** PUT uploads/{photoId} (the URL PrepareUpload handed out), body the JPEG: adds the photo. */
    static final class Upload implements Handler {
        @Override
        public Reply handle(Call call) {
            if (call.body == null || call.body.isEmpty()) {
                return Reply.status(400);
            }
            Profile profile = profiles(call.state).of(call.state.account.uid);
            profile.photos.add(call.param("photoId"));
            profile.profilePhoto = call.param("photoId");
            return Reply.status(200);
        }
    }

    /** DELETE v1/photos/{photoId}: removes one of the user's photos. */
    static final class DeletePhoto implements Handler {
        @Override
        public Reply handle(Call call) {
            Profile profile = profiles(call.state).of(call.state.account.uid);
            if (!profile.photos.remove(call.param("photoId"))) {
                return Reply.status(404);
            }
            if (call.param("photoId").equals(profile.profilePhoto)) {
                profile.profilePhoto = profile.photos.isEmpty() ? null : profile.photos.get(0);
            }
            return Reply.v1(new JsonObject());
        }
    }

    /** POST v1/users/0/profilephoto, body ProfilePhotoCrop {photo_id, x, y, size}: sets the profile photo. */
    static final class ProfilePhoto implements Handler {
        @Override
        public Reply handle(Call call) {
            Profile profile = profiles(call.state).of(call.state.account.uid);
            String photoId = call.string("photo_id");
            if (photoId == null || !profile.photos.contains(photoId)) {
                return Reply.status(404);
            }
            profile.profilePhoto = photoId;
            return Reply.v1(new JsonObject());
        }
    }

    /** POST or DELETE v2/users/{id}/alert and v2/users/{id}/alertblock: sets or clears the flag. */
    static final class Alert implements Handler {
        private final boolean block;

        Alert(boolean block) {
            this.block = block;
        }

        @Override
        public Reply handle(Call call) {
            BackendState.Person person = person(call, call.param("id"));
            if (person == null) {
                return Reply.status(404);
            }
            Profile profile = profiles(call.state).of(person.uid);
            boolean on = call.method.equals("POST");
            if (block) {
                profile.alertBlock = on;
            } else {
                profile.alert = on;
            }
            return Reply.v2(new JsonObject());
        }
    }
}

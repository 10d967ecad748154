// Stand-in for the app's backend API, which can't be had here: the endpoints of the app's sync
// (location, own profile, counts with users, chats, categories, config), area-api.md §6.8.
package com.weldero.stubs.server;

import com.weldero.api.v1.model.Empty;
import com.weldero.api.v1.model.SrPlaceList;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.counts.CountsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The handlers of the sync's endpoints. */
final class SyncHandlers {

    /** At most this many users, and photos, come with each count. */
    private static final int USERS = 20;
    private static final int IMAGES = 4;

    private SyncHandlers() {
    }

    /** Stores the body's lat and lon as the caller's location; false when either is missing. */
    private static boolean storeLocation(Call call) {
        String lat = call.string("lat");
        String lon = call.string("lon");
        if (lat == null || lon == null) {
            return false;
        }
        call.state.account.lat = Double.valueOf(lat);
        call.state.account.lon = Double.valueOf(lon);
        call.state.account.locationUpdatedOn = System.currentTimeMillis();
        return true;
    }

    /** PUT v2/users/0/locationonly, body {lat, lon}: stores the caller's location; answers EmptyResponse. */
    static final class Location implements Handler {
        @Override
        public Reply handle(Call call) {
            if (!storeLocation(call)) {
                return Reply.status(400);
            }
            return Reply.v2(new EmptyResponse());
        }
    }

    /**
     * POST v1/users/0/location/manual/, body {lat, lon, expires_on}: fixes the caller's location
     * there and answers a place list (no places are kept for it); DELETE lets the device's location
     * count again.
     */
    static final class ManualLocation implements Handler {
        @Override
        public Reply handle(Call call) {
            if (call.method.equals("DELETE")) {
                call.state.account.manualLocation = false;
                return Reply.v1(new Empty());
            }
            if (!storeLocation(call)) {
                return Reply.status(400);
            }
            call.state.account.manualLocation = true;
            SrPlaceList places = new SrPlaceList();
            places.setPlaces(new ArrayList<>());
            return Reply.v1(places);
        }
    }

    /**
     * GET v2/users/0/?items=profile,searchitems,privacy: the signed-in user as SrUser, with
     * profile_items and privacy when the items name them.
     */
    static final class Profile implements Handler {
        @Override
        public Reply handle(Call call) {
            return Reply.v2(Models.me(call.state, call.query("items"), call.baseUrl));
        }
    }

    /**
     * GET v2/countswithusers: CountsResponse {counts, meta {name, ranges}}. One CountItem per
     * connection of the state, then one per profile value of the user (is_profile, by category);
     * counts[i] is the number of visible people (privacy not invisible) the connection matches
     * within ranges[i] (BackendState.within: from the caller's stored location, or from the place of
     * a place range; no location: only unlimited ranges count anyone). Each item carries the people
     * within any range, nearest the caller first, under users/images "distances".
     */
    static final class Counts implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState state = call.state;
            List<CountItem> items = new ArrayList<>();
            for (SrConnection connection : state.connections) {
                CountItem item = item(call, connection.getConnectionType(), connection.getId(), matcher(state, connection));
                item.setLabel(connection.getLabel());
                item.setCategoryId(connection.getCategoryId() == null ? null : Integer.valueOf(connection.getCategoryId()));
                item.setIsPinned(connection.getIsPinned() == null ? false : connection.getIsPinned());
                item.setIsAlert(connection.getIsAlert() == null ? false : connection.getIsAlert());
                item.setOrder(connection.getOrder());
                item.setIsProfile(false);
                items.add(item);
            }
            int order = items.size();
            for (final String valueId : state.account.values) {
                BackendState.Value found = state.findValue(valueId);
                if (found == null) {
                    continue;
                }
                CountItem item = item(call, null, "value-" + valueId, person -> person.values.contains(valueId));
                item.setLabel(found.value.getLabel());
                item.setCategoryId(found.category.getIdInt());
                item.setIsPinned(false);
                item.setIsAlert(false);
                item.setOrder(++order);
                item.setIsProfile(true);
                items.add(item);
            }
            CountsResponse.Meta meta = Models.set(new CountsResponse.Meta(), "name", state.screenName, "ranges", state.ranges);
            return Reply.v2(Models.set(new CountsResponse(), "counts", items, "metadata", meta));
        }

        private interface Matcher {
            boolean matches(BackendState.Person person);
        }

        /** Whom a connection matches: everyone, friends, favorites, all connections, or its category values. */
        private static Matcher matcher(BackendState state, SrConnection connection) {
            switch (connection.getType()) {
                case EVERYONE:
                    return person -> true;
                case FRIENDS:
                    return person -> person.friend;
                case FAVORITES:
                    return person -> person.favorite;
                case ALL_CONNECTIONS:
                    Set<String> all = new HashSet<>(state.account.values);
                    for (SrConnection other : state.connections) {
                        all.addAll(valueIds(other));
                    }
                    return person -> !Collections.disjoint(all, person.values);
                default:
                    Set<String> values = valueIds(connection);
                    return person -> !Collections.disjoint(values, person.values);
            }
        }

        private static Set<String> valueIds(SrConnection connection) {
            Set<String> ids = new HashSet<>();
            if (connection.getCategoryValues() != null) {
                for (SrCategoryValue value : connection.getCategoryValues()) {
                    ids.add(value.getId());
                }
            }
            return ids;
        }

        private static CountItem item(Call call, String type, String connectionId, Matcher matcher) {
            final BackendState state = call.state;
            List<BackendState.Person> matched = new ArrayList<>();
            for (BackendState.Person person : state.people) {
                if (person.privacy != 0 && matcher.matches(person)) {
                    matched.add(person);
                }
            }
            int[] counts = new int[state.ranges.size()];
            List<BackendState.Person> near = new ArrayList<>();
            for (BackendState.Person person : matched) {
                boolean inAny = false;
                for (int i = 0; i < counts.length; i++) {
                    if (state.within(person, state.ranges.get(i))) {
                        counts[i]++;
                        inAny = true;
                    }
                }
                if (inAny) {
                    near.add(person);
                }
            }
            Collections.sort(near, Comparator.comparing(person -> {
                Double distance = state.distanceTo(person);
                return distance == null ? Double.MAX_VALUE : distance;
            }));
            List<SrUser> users = new ArrayList<>();
            List<CountItem.ImageSpec> images = new ArrayList<>();
            for (BackendState.Person person : near.subList(0, Math.min(USERS, near.size()))) {
                users.add(Models.user(state, person, call.baseUrl));
                if (images.size() < IMAGES) {
                    CountItem.ImageSpec image = new CountItem.ImageSpec();
                    image.uid = person.uid;
                    image.firstName = person.firstName;
                    image.lastName = person.lastName;
                    image.imageUrl = Models.photoUrl(call.baseUrl, person.uid);
                    images.add(image);
                }
            }
            CountItem.UserList userList = new CountItem.UserList();
            userList.users = users;
            HashMap<String, CountItem.UserList> usersByKey = new HashMap<>();
            usersByKey.put(CountItem.DISTANCES_KEY, userList);
            CountItem.Images imagesByKey = new CountItem.Images();
            imagesByKey.put(CountItem.DISTANCES_KEY, images.toArray(new CountItem.ImageSpec[0]));

            CountItem item = new CountItem();
            item.setConnectionId(connectionId);
            item.setType(SrConnection.Type.from(type));
            item.setCounts(counts);
            Models.set(item, "users", usersByKey, "images", imagesByKey);
            return item;
        }
    }

    /** GET v2/chats: the user's chats ([Chat]). */
    static final class Chats implements Handler {
        @Override
        public Reply handle(Call call) {
            return Reply.v2(call.state.chats);
        }
    }

    /** GET v2/categories/: the category tree ([SrElementSection of SrCategory]). */
    static final class Categories implements Handler {
        @Override
        public Reply handle(Call call) {
            return Reply.v2(call.state.categories);
        }
    }

    /** GET v2/users/0/config: the app's configuration (SrConfiguration). */
    static final class Config implements Handler {
        @Override
        public Reply handle(Call call) {
            return Reply.v2(call.state.config);
        }
    }
}

// Stand-in for the app's backend API, which can't be had here: the main screen's map (pins, people
// without an exact location, the people of a cluster), the reorder of its count rows and the check
// out of its check-in row, computed from the state's people, ranges and connections.
package com.weldero.stubs.server;

import com.weldero.api.v1.model.Empty;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.map.MapUser;
import com.weldero.api.v2.model.map.PinItem;
import com.weldero.api.v2.model.map.PinItem.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The handlers of v2/pins, v2/usersbynolocation, v2/usersbyarea, v2/connections/reorder/ and v1/checkins/. */
final class MapHandlers {

    /** Meters within which people share a cluster pin. */
    private static final double CLUSTER_METERS = 5000;

    private MapHandlers() {
    }

    /**
     * The people the map query asks for (BaseMapRequest's parameters): not invisible, matching
     * connection_id (a connection, or a category value as user lists for a value send it), q and
     * name; with an exact location only when located is true, then within the range (meters around
     * location, or the place range place_id names) and the topleft/bottomright bounds.
     */
    private static List<BackendState.Person> query(Call call, boolean located) {
        BackendState state = call.state;
        double[] centre = latLng(call.query("location"));
        Integer meters = call.query("range") == null ? null : Integer.valueOf(call.query("range"));
        for (Range range : state.ranges) {
            if (range.getPlaceId() != null && range.getPlaceId().equals(call.query("place_id"))) {
                meters = range.getMeters();
                centre = range.getLat() == null ? centre : new double[] {range.getLat(), range.getLon()};
            }
        }
        double[] topLeft = latLng(call.query("topleft"));
        double[] bottomRight = latLng(call.query("bottomright"));
        Matcher matcher = matcher(state, call.query("connection_id"));
        List<BackendState.Person> people = new ArrayList<>();
        for (BackendState.Person person : state.people) {
            if (person.privacy == 0 || !matcher.matches(person)
                    || !contains(person.firstName + " " + person.lastName, call.query("name"))
                    || !contains(person.firstName + " " + person.lastName + " " + labels(state, person), call.query("q"))) {
                continue;
            }
            if (!located) {
                if (person.lat == null) {
                    people.add(person);
                }
            } else if (person.lat != null
                    && (meters == null || centre == null
                        || BackendState.distance(centre[0], centre[1], person.lat, person.lon) <= meters)
                    && (topLeft == null || bottomRight == null || inBox(person, bottomRight[0], topLeft[1], topLeft[0], bottomRight[1]))) {
                people.add(person);
            }
        }
        return people;
    }

    /** Whom a map query's connection_id matches. */
    private interface Matcher {
        boolean matches(BackendState.Person person);
    }

    /**
     * Whom connection_id stands for: everyone (none given), a connection's people (everyone,
     * friends, favorites, all connections, or its category values), else the people with that
     * category value (user lists for a value send its id; profile count rows "value-<id>").
     */
    private static Matcher matcher(BackendState state, String connectionId) {
        if (connectionId == null) {
            return person -> true;
        }
        SrConnection connection = ConnectionHandlers.find(state, connectionId);
        if (connection == null) {
            String valueId = connectionId.startsWith("value-") ? connectionId.substring("value-".length()) : connectionId;
            return person -> person.values.contains(valueId);
        }
        final Set<String> values = valueIds(connection);
        switch (connection.getType()) {
            case EVERYONE:
                return person -> true;
            case FRIENDS:
                return person -> person.friend;
            case FAVORITES:
                return person -> person.favorite;
            case ALL_CONNECTIONS:
                values.addAll(state.account.values);
                for (SrConnection other : state.connections) {
                    values.addAll(valueIds(other));
                }
                return person -> !Collections.disjoint(values, person.values);
            default:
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

    /** The labels of the person's category values, space-separated. */
    private static String labels(BackendState state, BackendState.Person person) {
        StringBuilder labels = new StringBuilder();
        for (String valueId : person.values) {
            BackendState.Value value = state.findValue(valueId);
            if (value != null) {
                labels.append(' ').append(value.value.getLabel());
            }
        }
        return labels.toString();
    }

    private static boolean contains(String text, String part) {
        return part == null || text.toLowerCase(Locale.ENGLISH).contains(part.toLowerCase(Locale.ENGLISH));
    }

    private static boolean inBox(BackendState.Person person, double south, double west, double north, double east) {
        return person.lat >= south && person.lat <= north && person.lon >= west && person.lon <= east;
    }

    /** "lat,lon" as two numbers; null when absent. */
    private static double[] latLng(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** The id of a box: "south,west,north,east". */
    private static String areaId(double south, double west, double north, double east) {
        return south + "," + west + "," + north + "," + east;
    }

    /** A person as a MapUser: uid, full name, photo URL. */
    private static MapUser mapUser(Call call, BackendState.Person person) {
        return Models.set(new MapUser(), "uid", person.uid, "name", person.firstName + " " + person.lastName,
                "photo", Models.photoUrl(call.baseUrl, person.uid));
    }

    /**
     * GET v2/pins: the people of the query (location, range or place_id, topleft/bottomright,
     * connection_id, q, name) as pins ([PinItem]), nearest to location first: a person within
     * CLUSTER_METERS of an earlier pin's first person joins that pin, a cluster pin (count, and its
     * people's box as area_id); a person alone is a user pin.
     */
    static final class Pins implements Handler {
        @Override
        public Reply handle(Call call) {
            double[] centre = latLng(call.query("location"));
            if (centre == null) {
                return Reply.status(400);
            }
            List<BackendState.Person> people = query(call, true);
            Collections.sort(people, Comparator.comparing(person -> BackendState.distance(centre[0], centre[1], person.lat, person.lon)));
            List<List<BackendState.Person>> groups = new ArrayList<>();
            for (BackendState.Person person : people) {
                List<BackendState.Person> joined = null;
                for (List<BackendState.Person> group : groups) {
                    if (BackendState.distance(group.get(0).lat, group.get(0).lon, person.lat, person.lon) < CLUSTER_METERS) {
                        joined = group;
                        break;
                    }
                }
                if (joined == null) {
                    joined = new ArrayList<>();
                    groups.add(joined);
                }
                joined.add(person);
            }
            List<PinItem> pins = new ArrayList<>();
            for (List<BackendState.Person> group : groups) {
                double lat = 0;
                double lon = 0;
                double south = 90;
                double west = 180;
                double north = -90;
                double east = -180;
                for (BackendState.Person person : group) {
                    lat += person.lat / group.size();
                    lon += person.lon / group.size();
                    south = Math.min(south, person.lat);
                    north = Math.max(north, person.lat);
                    west = Math.min(west, person.lon);
                    east = Math.max(east, person.lon);
                }
                Location location = Models.set(new Location(), "lat", lat, "lon", lon);
                if (group.size() == 1) {
                    BackendState.Person person = group.get(0);
                    pins.add(Models.set(new PinItem(), "type", "user", "location", location, "uid", person.uid,
                            "firstName", person.firstName, "lastName", person.lastName,
                            "photo", Models.photoUrl(call.baseUrl, person.uid)));
                } else {
                    pins.add(Models.set(new PinItem(), "type", "cluster", "location", location,
                            "areaId", areaId(south, west, north, east), "count", group.size()));
                }
            }
            return Reply.v2(pins);
        }
    }

    /** GET v2/usersbynolocation: the people of the query whose location is unknown ([MapUser]). */
    static final class UsersByNoLocation implements Handler {
        @Override
        public Reply handle(Call call) {
            List<MapUser> users = new ArrayList<>();
            for (BackendState.Person person : query(call, false)) {
                users.add(mapUser(call, person));
            }
            return Reply.v2(users);
        }
    }

    /** GET v2/usersbyarea: the people of the query inside the cluster's cell (area_id), at most limit ([MapUser]). */
    static final class UsersByArea implements Handler {
        @Override
        public Reply handle(Call call) {
            double[] box = new double[4];
            String[] parts = call.query("area_id") == null ? new String[0] : call.query("area_id").split(",");
            if (parts.length != 4) {
                return Reply.status(400);
            }
            for (int i = 0; i < 4; i++) {
                box[i] = Double.parseDouble(parts[i]);
            }
            int limit = call.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("limit"));
            List<MapUser> users = new ArrayList<>();
            for (BackendState.Person person : query(call, true)) {
                if (users.size() < limit && inBox(person, box[0], box[1], box[2], box[3])) {
                    users.add(mapUser(call, person));
                }
            }
            return Reply.v2(users);
        }
    }

    /**
     * PUT v2/connections/reorder/, body [connection id]: the listed connections take, in the body's
     * order, the places (order values) they held between them; the others keep theirs.
     */
    static final class Reorder implements Handler {
        @Override
        public Reply handle(Call call) {
            String[] ids = call.body(String[].class);
            if (ids == null) {
                return Reply.status(400);
            }
            List<SrConnection> listed = new ArrayList<>();
            List<Integer> orders = new ArrayList<>();
            for (String id : ids) {
                SrConnection connection = ConnectionHandlers.find(call.state, id);
                if (connection == null) {
                    return Reply.status(404);
                }
                listed.add(connection);
                orders.add(connection.getOrder() == null ? 0 : connection.getOrder());
            }
            Collections.sort(orders);
            for (int i = 0; i < listed.size(); i++) {
                listed.get(i).setOrder(orders.get(i));
            }
            return Reply.v2(new EmptyModel());
        }
    }

    /**
     * DELETE v1/checkins/: checks the user out: the check-in row (connection of type checkin) goes,
     * and so does the place on their record.
     */
    static final class Checkout implements Handler {
        @Override
        public Reply handle(Call call) {
            List<SrConnection> checkins = new ArrayList<>();
            for (SrConnection connection : call.state.connections) {
                if (connection.getType() == SrConnection.Type.CHECKIN) {
                    checkins.add(connection);
                }
            }
            call.state.connections.removeAll(checkins);
            SettingsHandlers.settings(call.state).checkedInAt = null;
            return Reply.v1(new Empty());
        }
    }
}

// Stand-in for the app's backend API, which can't be had here: a small HTTP server on a free
// loopback port, answering from in-memory state loaded from backend.json. Tests point the app at it
// with the system property weldero.server.prod = url().
package com.weldero.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in backend. {@link #start()} binds the JDK's HttpServer on 127.0.0.1 (a free port; it
 * decodes the chunked bodies the app sends), loads {@link BackendState} from backend.json on the
 * class path, and serves until {@link #stop()}. Every request is recorded ({@link #requests()}).
 * <p>
 * Conventions of the API (area-api.md §6): the access token is the query parameter access_token;
 * a missing or unknown one answers 401, except on the routes registered with {@code open}. v1
 * answers use {@link Reply#v1} (the {"results", "meta"} envelope), v2 answers {@link Reply#v2} (the
 * bare model); both serialize the app's own model classes with the app's Gson ({@link Models}).
 * Paths are matched exactly as the app writes them, trailing slash included; no route answers 404.
 * <p>
 * <b>Adding an endpoint:</b> write a small class implementing {@link Handler} in this package (one
 * file per screen or area, e.g. {@code FooHandlers.java} with nested classes), computing its answer
 * from {@code call.state} and the request; put any new state in {@link BackendState} (and
 * backend.json); then add one line to {@link #routes()} below:
 * {@code route("GET", "v2/foo/{id}/", new FooHandlers.Read());} ({@code {name}} matches one path
 * segment, read with {@code call.param("name")}), or {@code open(...)} for a route the app calls
 * without an access token.
 */
public final class StandInBackend {

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.open = open;
            this.handler = handler;
        }

        /** The {name} values when the path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    if (path[i].isEmpty()) {
                        return null;
                    }
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final BackendState state;
    private HttpServer server;

    private StandInBackend(BackendState state) {
        this.state = state;
        routes();
    }

    /** The route table: one line per endpoint. */
    private void routes() {
        // Sign-in, account and sync
        open("POST", "v2/login/{network}", new AccountHandlers.Login());
        open("GET", "v2/oauth/{network}", new AccountHandlers.OAuthPage());
        route("POST", "v2/devices/{deviceId}/pushtoken", new AccountHandlers.PushToken());
        route("POST", "v1/users/logout", new AccountHandlers.Logout());
        route("DELETE", "v2/users/0", new AccountHandlers.DeleteAccount());
        route("PUT", "v1/users/0", new AccountHandlers.Register());
        route("PUT", "v1/users/0/privacy", new AccountHandlers.Privacy());
        route("PUT", "v2/users/0/locationonly", new SyncHandlers.Location());
        route("POST", "v1/users/0/location/manual/", new SyncHandlers.ManualLocation());
        route("DELETE", "v1/users/0/location/manual/", new SyncHandlers.ManualLocation());
        route("GET", "v2/users/0/", new SyncHandlers.Profile());
        route("GET", "v2/countswithusers", new SyncHandlers.Counts());
        route("GET", "v2/chats", new SyncHandlers.Chats());
        route("GET", "v2/categories/", new SyncHandlers.Categories());
        route("GET", "v2/users/0/config", new SyncHandlers.Config());
        open("POST", "feedback/", new FeedbackHandler());
        open("GET", "photos/{file}", new PhotoHandler());
        // the image proxy the app asks for its photos (weldero.images.url): getimage/<encoded photo URL>
        open("GET", "getimage/{scheme}//{host}/photos/{file}", new PhotoHandler());
        open("GET", "getimage/{scheme}//{host}/profilephotos/{file}", new ProfileHandlers.Image());
        // Search
        route("GET", "v2/search", new SearchHandlers.Search());
        route("GET", "v2/suggestions", new SearchHandlers.Suggestions());
        // The main screen: its map, and the reorder and check out of its count rows; the
        // reorder route goes before v2/connections/{id}/, which would take "reorder" for an id
        route("GET", "v2/pins", new MapHandlers.Pins());
        route("GET", "v2/usersbynolocation", new MapHandlers.UsersByNoLocation());
        route("GET", "v2/usersbyarea", new MapHandlers.UsersByArea());
        route("PUT", "v2/connections/reorder/", new MapHandlers.Reorder());
        route("DELETE", "v1/checkins/", new MapHandlers.Checkout());
        // Connections and groups
        route("GET", "v2/connections/{id}/", new ConnectionHandlers.Read());
        route("POST", "v2/connections/", new ConnectionHandlers.Create());
        route("PUT", "v2/connections/{id}/", new ConnectionHandlers.Update());
        route("DELETE", "v2/connections/{id}/", new ConnectionHandlers.Delete());
        route("POST", "v2/connections/{id}/alert/", new ConnectionHandlers.Alert());
        route("DELETE", "v2/connections/{id}/alert/", new ConnectionHandlers.Alert());
        route("POST", "v2/connections/{id}/pin/", new ConnectionHandlers.Pin());
        route("DELETE", "v2/connections/{id}/pin/", new ConnectionHandlers.Pin());
        route("GET", "v2/category_values/", new SearchHandlers.CategoryValues());
        route("GET", "v2/groups", new GroupHandlers.List());
        route("GET", "v2/groups/{id}", new GroupHandlers.Stats());
        route("POST", "v2/groups/{id}/membership", new GroupHandlers.Join());
        route("DELETE", "v2/groups/{id}/membership", new GroupHandlers.Leave());
        route("GET", "v2/surveys/{id}", new GroupHandlers.GetSurvey());
        route("POST", "v2/surveys/{id}", new GroupHandlers.Answer());
        route("PUT", "v2/surveys/{id}", new GroupHandlers.Answer());
        open("GET", "groups/{file}", new GroupHandlers.Icon());
        // Other people and the user lists, the own profile
        route("GET", "v1/users/{id}", new ProfileHandlers.User());
        route("GET", "v1/users/{id}/friendsincommon", new ProfileHandlers.FriendsInCommon());
        route("GET", "v1/users/{id}/thingsincommon", new ProfileHandlers.ThingsInCommon());
        route("GET", "v1/users/{id}/posts", new ProfileHandlers.Posts());
        route("POST", "v1/{network}/{postId}/like", new ProfileHandlers.Like(true));
        route("POST", "v1/{network}/{postId}/unlike", new ProfileHandlers.Like(false));
        route("GET", "v1/{network}/{postId}/comments", new ProfileHandlers.Comments());
        route("POST", "v1/{network}/{postId}/comments", new ProfileHandlers.Comments());
        route("POST", "v1/users/{id}/report", new ProfileHandlers.Report());
        route("POST", "v1/users/{id}/requests/friend", new ProfileHandlers.Request("friend"));
        route("POST", "v1/users/{id}/whoareyou", new ProfileHandlers.Request("whoareyou"));
        route("POST", "v1/users/{id}/whereareyou", new ProfileHandlers.Request("whereareyou"));
        route("POST", "v1/users/{id}/requests/chat", new ProfileHandlers.Request("chat"));
        route("POST", "v1/invite", new ProfileHandlers.Invite());
        route("POST", "v1/users/{id}/privileges", new ProfileHandlers.Privileges());
        route("DELETE", "v1/users/{id}/friend", new ProfileHandlers.Unfriend());
        route("POST", "v1/users/{id}/favorite", new ProfileHandlers.Favorite(true));
        route("POST", "v1/users/{id}/unfavorite", new ProfileHandlers.Favorite(false));
        route("GET", "v2/usercards", new ProfileHandlers.UserCards());
        route("GET", "v2/counts/search/", new ProfileHandlers.Counts("search"));
        route("GET", "v2/counts/0/", new ProfileHandlers.Counts("everyone"));
        route("GET", "v2/counts/{valueId}/", new ProfileHandlers.Counts("query"));
        route("GET", "v2/users/{id}/map", new ProfileHandlers.Image());
        route("GET", "v1/users/{id}/marker", new ProfileHandlers.Image());
        open("GET", "profilephotos/{file}", new ProfileHandlers.Image());
        route("POST", "v2/profileitems/edit", new ProfileHandlers.EditProfile());
        route("GET", "v2/users/0/uploadprofilephoto", new ProfileHandlers.PrepareUpload());
        open("PUT", "uploads/{photoId}", new ProfileHandlers.Upload());
        route("DELETE", "v1/photos/{photoId}", new ProfileHandlers.DeletePhoto());
        route("POST", "v1/users/0/profilephoto", new ProfileHandlers.ProfilePhoto());
        route("POST", "v2/users/{id}/alert", new ProfileHandlers.Alert(false));
        route("DELETE", "v2/users/{id}/alert", new ProfileHandlers.Alert(false));
        route("POST", "v2/users/{id}/alertblock", new ProfileHandlers.Alert(true));
        route("DELETE", "v2/users/{id}/alertblock", new ProfileHandlers.Alert(true));
        // Messages, requests, contacts and invites
        route("GET", "v2/users/0/requests", new MessagingHandlers.Requests());
        route("PUT", "v1/requests/{id}/approve", new MessagingHandlers.Answer(2));
        route("PUT", "v1/requests/{id}/ignore", new MessagingHandlers.Answer(4));
        route("POST", "v2/chats", new MessagingHandlers.CreateChat());
        route("POST", "v2/chats/{id}/", new MessagingHandlers.PostMessage());
        route("GET", "v1/users/0/contacts", new MessagingHandlers.Contacts());
        route("GET", "invites/invite", new MessagingHandlers.InviteMessages());
        route("GET", "v1/users/0/conversations/", new MessagingHandlers.Conversations());
        route("GET", "v1/users/0/messages", new MessagingHandlers.ConversationMessages());
        route("GET", "v1/conversations/{id}/messages", new MessagingHandlers.ConversationMessages());
        route("GET", "v1/users/{id}/conversation", new MessagingHandlers.UserConversation());
        route("POST", "v1/conversations/{id}/messages/send", new MessagingHandlers.SendToConversation());
        route("POST", "v1/users/{id}/messages/send", new MessagingHandlers.SendToUser());
        route("PUT", "v1/conversations/{id}/read", new MessagingHandlers.ReadConversation());
        // Settings, broadcast
        route("POST", "v2/broadcast", new SettingsHandlers.StartBroadcast());
        route("DELETE", "v2/broadcast", new SettingsHandlers.StopBroadcast());
        route("POST", "v1/users/0/syncprofile", new SettingsHandlers.Resync(false));
        route("POST", "v1/users/0/syncfriends", new SettingsHandlers.Resync(true));
        route("GET", "v1/users/0/settings", new SettingsHandlers.Messaging());
        route("POST", "v1/users/0/settings", new SettingsHandlers.Messaging());
        route("GET", "v1/settings/notifications", new SettingsHandlers.Notifications());
        route("POST", "v1/settings/notifications", new SettingsHandlers.Notifications());
        route("POST", "v2/users/0/socialnetworks/{network}", new SettingsHandlers.SocialNetwork());
        route("DELETE", "v2/users/0/socialnetworks/{network}", new SettingsHandlers.SocialNetwork());
        route("PUT", "v1/twitter/follow", new SettingsHandlers.FollowOnTwitter());
        route("GET", "v1/places/search", new SettingsHandlers.SearchPlaces());
        route("POST", "v1/checkins", new SettingsHandlers.Checkin());
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Starts a stand-in with the state of backend.json, on a free loopback port. */
    public static StandInBackend start() {
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend.json")) {
            if (in == null) {
                throw new IllegalStateException("backend.json is not on the class path");
            }
            StandInBackend backend = new StandInBackend(BackendState.load(in));
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            backend.server.createContext("/", backend::serve);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the base URL the app's server mode should name. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, in order. */
    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request with that verb and path (no leading slash, e.g. "v2/users/0/"), or null. */
    public Recorded lastRequest(String method, String path) {
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).method.equals(method) && all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The live state; lock it (synchronized) when changing it while the app may be calling. */
    public BackendState state() {
        return state;
    }

    /** Revokes every issued access token: the next call with one answers 401. */
    public void revokeTokens() {
        synchronized (state) {
            state.revokeTokens();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        Reply reply;
        try {
            reply = dispatch(method, path, query, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        requests.add(new Recorded(method, path, query, body, reply.status));
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(String method, String path, Map<String, String> query, String body) throws Exception {
        String[] segments = path.split("/", -1);
        for (Route route : routes) {
            Map<String, String> params = route.match(method, segments);
            if (params != null) {
                synchronized (state) {
                    String uid = state.uidForToken(query.get("access_token"));
                    if (!route.open && uid == null) {
                        return Reply.status(401);
                    }
                    return route.handler.handle(new Call(method, path, params, query, body, uid, state, url()));
                }
            }
        }
        return Reply.status(404);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}

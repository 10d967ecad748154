// Stand-in for the PubNub network (the realtime messaging service the app's chat uses through the
// PubNub Java library 3.7.10), which can't be had here: a small HTTP server on a free loopback port
// speaking the library's REST calls (v2 subscribe long-poll, publish, history, time, presence), with
// its channels in memory. Tests point the app's Pubnub at it with the system property
// weldero.pubnub.origin = origin().
package com.weldero.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The PubNub stand-in. Every message published (by the app, by the stand-in backend or by a test)
 * gets the next timetoken and is kept on its channel; a subscribe call with a timetoken answers the
 * messages after it on its channels, waiting up to a second for one; history answers a channel's
 * messages. Keys are not checked.
 */
public final class PubnubStandIn {

    /** One message on a channel. */
    public static final class Message {
        public final String channel;
        public final long timetoken;
        public final JsonElement payload;

        Message(String channel, long timetoken, JsonElement payload) {
            this.channel = channel;
            this.timetoken = timetoken;
            this.payload = payload;
        }
    }

    /** How long a subscribe call waits for a message before it answers none. */
    private static final long SUBSCRIBE_WAIT_MS = 1000;

    private final List<Message> messages = new ArrayList<>();
    /** The channels named by the client's subscribe calls since the last one. */
    private final Set<String> subscribed = new LinkedHashSet<>();
    private long lastTimetoken = 14000000000000000L;
    /** Told of each message the client publishes, as a server behind the network would be. */
    private volatile Consumer<Message> receiver = message -> { };
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean stopped;

    private PubnubStandIn() {
    }

    /** Starts the stand-in on a free loopback port. */
    public static PubnubStandIn start() {
        PubnubStandIn pubnub = new PubnubStandIn();
        try {
            pubnub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Subscribe calls wait, so each call gets its own thread.
        pubnub.executor = Executors.newCachedThreadPool();
        pubnub.server.setExecutor(pubnub.executor);
        pubnub.server.createContext("/", pubnub::serve);
        pubnub.server.start();
        return pubnub;
    }

    /** "127.0.0.1:&lt;port&gt;", the origin the app's Pubnub should use. */
    public String origin() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        stopped = true;
        synchronized (this) {
            notifyAll();
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** Publishes a message (JSON text) on a channel, as a publisher outside the app would. */
    public synchronized Message publish(String channel, String json) {
        Message message = new Message(channel, ++lastTimetoken, JsonParser.parseString(json));
        messages.add(message);
        notifyAll();
        return message;
    }

    /** Hands each message the client publishes to the receiver. */
    public void receive(Consumer<Message> receiver) {
        this.receiver = receiver;
    }

    /** The messages of a channel so far, oldest first. */
    public synchronized List<Message> messages(String channel) {
        List<Message> found = new ArrayList<>();
        for (Message message : messages) {
            if (message.channel.equals(channel)) {
                found.add(message);
            }
        }
        return found;
    }

    /** Whether the client's last subscribe call named the channel. */
    public synchronized boolean isSubscribed(String channel) {
        return subscribed.contains(channel);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
        String answer;
        try {
            answer = answer(path, exchange.getRequestURI().getRawQuery());
        } catch (InterruptedException e) {
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private String answer(String[] path, String rawQuery) throws InterruptedException {
        if (path[0].equals("publish")) {
            // publish/{pub key}/{sub key}/0/{channel}/0/{message}
            Message message = publish(decode(path[4]), decode(path[6]));
            receiver.accept(message);
            return "[1,\"Sent\",\"" + message.timetoken + "\"]";
        }
        if (path[0].equals("time")) {
            synchronized (this) {
                return "[" + lastTimetoken + "]";
            }
        }
        if (path[0].equals("v2") && path[1].equals("subscribe")) {
            // v2/subscribe/{sub key}/{channels}/0?tt={timetoken}
            return subscribe(decode(path[3]).split(","), Long.parseLong(query(rawQuery, "tt")));
        }
        if (path[0].equals("v2") && path[1].equals("history")) {
            // v2/history/sub-key/{sub key}/channel/{channel}?reverse=
            return history(decode(path[5]), "true".equals(query(rawQuery, "reverse")));
        }
        // Presence (heartbeat, leave) and the rest.
        return "{\"status\": 200, \"message\": \"OK\", \"service\": \"Presence\"}";
    }

    /**
     * The messages on the channels after the timetoken, in the library's v2 subscribe shape
     * ({"t": {"t": timetoken, "r": region}, "m": [{"c": channel, "b": channel, "d": payload, "p":
     * {"t": its timetoken}}]}); timetoken 0 answers none with the current timetoken.
     */
    private synchronized String subscribe(String[] channels, long timetoken) throws InterruptedException {
        subscribed.clear();
        subscribed.addAll(Arrays.asList(channels));
        List<Message> found = new ArrayList<>();
        if (timetoken != 0) {
            long deadline = System.currentTimeMillis() + SUBSCRIBE_WAIT_MS;
            found = after(channels, timetoken);
            while (found.isEmpty() && !stopped && System.currentTimeMillis() < deadline) {
                wait(Math.max(1, deadline - System.currentTimeMillis()));
                found = after(channels, timetoken);
            }
        }
        JsonArray items = new JsonArray();
        for (Message message : found) {
            JsonObject item = new JsonObject();
            item.addProperty("a", "1");
            item.addProperty("f", 0);
            item.addProperty("c", message.channel);
            item.addProperty("b", message.channel);
            item.add("d", message.payload);
            item.add("p", timetoken(message.timetoken));
            items.add(item);
        }
        long last = found.isEmpty() ? Math.max(timetoken, lastTimetoken) : found.get(found.size() - 1).timetoken;
        JsonObject reply = new JsonObject();
        reply.add("t", timetoken(last));
        reply.add("m", items);
        return reply.toString();
    }

    private static JsonObject timetoken(long timetoken) {
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", "1");
        return t;
    }

    private List<Message> after(String[] channels, long timetoken) {
        List<String> wanted = Arrays.asList(channels);
        List<Message> found = new ArrayList<>();
        for (Message message : messages) {
            if (message.timetoken > timetoken && wanted.contains(message.channel)) {
                found.add(message);
            }
        }
        return found;
    }

    /** [[messages], first timetoken, last timetoken]; oldest first when reverse, else newest first. */
    private synchronized String history(String channel, boolean reverse) {
        List<Message> found = messages(channel);
        if (!reverse) {
            java.util.Collections.reverse(found);
        }
        JsonArray payloads = new JsonArray();
        for (Message message : found) {
            payloads.add(message.payload);
        }
        long first = found.isEmpty() ? 0 : found.get(0).timetoken;
        long last = found.isEmpty() ? 0 : found.get(found.size() - 1).timetoken;
        return "[" + payloads + "," + first + "," + last + "]";
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return decode(pair.substring(name.length() + 1));
                }
            }
        }
        return null;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}

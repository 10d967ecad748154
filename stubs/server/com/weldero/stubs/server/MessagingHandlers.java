// Stand-in for the app's backend API, which can't be had here: messaging (chats, and their
// realtime side through the PubNub stand-in), requests, contacts and invite messages.
package com.weldero.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.api.v1.model.Conversation;
import com.weldero.api.v1.model.ConversationList;
import com.weldero.api.v1.model.ConversationMessage;
import com.weldero.api.v1.model.ConversationMessageList;
import com.weldero.api.v1.model.SrContact;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.UserContactsList;
import com.weldero.api.v1.model.UserMessage;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.model.chat.Chat;
import com.weldero.api.v2.model.chat.ChatMembers;
import com.weldero.api.v2.model.chat.CreateChatReceipt;
import com.weldero.api.v2.model.chat.MessagePost;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.request.RequestsListResponse;
import com.weldero.api.v2.model.request.UserRequest;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Messaging endpoints, computed from the messaging state ({@link #messaging}, loaded from
 * messaging.json beside the backend's state). A chat's messages are kept here and, once a PubNub
 * stand-in is connected ({@link #connect}), published on the chat's channel as the backend does:
 * a person's public chat id is "chat-{uid}", their push channel "sub-{uid}".
 */
public final class MessagingHandlers {

    /** A request between the user and a person. */
    public static final class Request {
        public String id;
        /** friend, whoareyou, whereareyou or chat. */
        public String type;
        public String sender;
        public String receiver;
        /** 1 pending, 2 approved, 3 rejected, 4 ignored. */
        public int status = 1;
        public String message;
        public long createdOn;
        public boolean read;
    }

    /** One chat message. */
    public static final class Message {
        public String id;
        /** The sender's uid. */
        public String sender;
        public String text;
        public long timestamp;
    }

    /** A chat of the user with one person. */
    public static final class ChatThread {
        public String id;
        public String member;
        public int unread;
        public final List<Message> messages = new ArrayList<>();
    }

    /** The messaging part of the backend's state. */
    public static final class Messaging {
        public final List<Request> requests = new ArrayList<>();
        public final Map<String, ChatThread> chats = new LinkedHashMap<>();
        /** Invite texts by channel (email, sms, twitter, mass_email): subject and message. */
        public final Map<String, String[]> invites = new LinkedHashMap<>();
        /** The realtime stand-in the chats are published on; null until connected. */
        public PubnubStandIn pubnub;
        private int nextId = 1;

        public Request request(String id) {
            for (Request request : requests) {
                if (request.id.equals(id)) {
                    return request;
                }
            }
            return null;
        }
    }

    private static final Map<BackendState, Messaging> MESSAGING = new WeakHashMap<>();
    private static final Map<BackendState, PubnubStandIn> PUBNUB = new WeakHashMap<>();

    private MessagingHandlers() {
    }

    /** The state's messaging part, loaded from messaging.json on first use. */
    public static synchronized Messaging messaging(BackendState state) {
        Messaging messaging = MESSAGING.get(state);
        if (messaging == null) {
            messaging = load(state);
            MESSAGING.put(state, messaging);
            if (PUBNUB.get(state) != null) {
                publishHistory(messaging, PUBNUB.get(state));
            }
        }
        return messaging;
    }

    private static Messaging load(BackendState state) {
        Messaging messaging = new Messaging();
        try (InputStream in = MessagingHandlers.class.getResourceAsStream("/messaging.json")) {
            JsonObject root = Models.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            long now = System.currentTimeMillis();
            for (JsonElement element : root.getAsJsonArray("requests")) {
                JsonObject json = element.getAsJsonObject();
                Request request = new Request();
                request.id = json.get("id").getAsString();
                request.type = json.get("type").getAsString();
                request.sender = json.get("sender").getAsString();
                request.receiver = json.get("receiver").getAsString();
                request.status = json.get("status").getAsInt();
                request.message = json.get("message").getAsString();
                request.createdOn = now - json.get("minutes_ago").getAsLong() * 60000;
                request.read = json.get("read").getAsBoolean();
                messaging.requests.add(request);
            }
            for (JsonElement element : root.getAsJsonArray("chats")) {
                JsonObject json = element.getAsJsonObject();
                ChatThread chat = new ChatThread();
                chat.id = json.get("id").getAsString();
                chat.member = json.get("member").getAsString();
                chat.unread = json.get("unread").getAsInt();
                for (JsonElement m : json.getAsJsonArray("messages")) {
                    JsonObject mj = m.getAsJsonObject();
                    Message message = new Message();
                    message.id = mj.get("id").getAsString();
                    message.sender = mj.get("sender").getAsString();
                    message.text = mj.get("text").getAsString();
                    message.timestamp = now - mj.get("minutes_ago").getAsLong() * 60000;
                    chat.messages.add(message);
                }
                messaging.chats.put(chat.id, chat);
            }
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("invites").entrySet()) {
                JsonObject json = entry.getValue().getAsJsonObject();
                messaging.invites.put(entry.getKey(), new String[] {json.get("subject").getAsString(), json.get("message").getAsString()});
            }
        } catch (Exception e) {
            throw new IllegalStateException("messaging.json", e);
        }
        // GET v2/chats answers the state's chat list: it holds these chats.
        state.chats.clear();
        for (ChatThread chat : messaging.chats.values()) {
            state.chats.add(chat(state, chat));
        }
        return messaging;
    }

    /** The chat as the app's Chat (name of the other member, the latest message). */
    private static Chat chat(BackendState state, ChatThread thread) {
        BackendState.Person member = state.person(thread.member);
        Message latest = thread.messages.isEmpty() ? null : thread.messages.get(thread.messages.size() - 1);
        return Models.set(new Chat(), "id", thread.id, "name", member.firstName + " " + member.lastName,
                "timestamp", latest == null ? null : latest.timestamp,
                "latestMessage", latest == null ? null : latest.text, "unread", thread.unread);
    }

    /** Replaces the state's entry of the chat, so GET v2/chats answers it as it is now. */
    private static void refreshChat(BackendState state, ChatThread thread) {
        Chat fresh = chat(state, thread);
        for (int i = 0; i < state.chats.size(); i++) {
            if (state.chats.get(i).getId().equals(thread.id)) {
                state.chats.set(i, fresh);
                return;
            }
        }
        state.chats.add(fresh);
    }

    /** A person's public chat id, the sender id of their messages. */
    public static String publicChatId(String uid) {
        return "chat-" + uid;
    }

    /** The message as the app's realtime payload (PubnubChatMessageMessage). */
    private static String payload(ChatThread chat, Message message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("id", message.id);
        inner.addProperty("conversation_id", chat.id);
        inner.addProperty("message", message.text);
        inner.addProperty("sender", publicChatId(message.sender));
        inner.addProperty("timestamp", message.timestamp);
        JsonObject payload = new JsonObject();
        payload.add("message", inner);
        return payload.toString();
    }

    /**
     * Connects the realtime stand-in the backend publishes on; once the messaging state is loaded,
     * each chat's messages so far are its channel's history.
     */
    public static synchronized void connect(BackendState state, PubnubStandIn pubnub) {
        PUBNUB.put(state, pubnub);
        pubnub.receive(message -> {
            if (message.channel.equals("mark_as_read")) {
                markRead(state, message.payload.getAsJsonObject().get("message_id").getAsString());
            }
        });
        Messaging messaging = MESSAGING.get(state);
        if (messaging != null) {
            publishHistory(messaging, pubnub);
        }
    }

    private static void publishHistory(Messaging messaging, PubnubStandIn pubnub) {
        messaging.pubnub = pubnub;
        for (ChatThread chat : messaging.chats.values()) {
            for (Message message : chat.messages) {
                pubnub.publish(chat.id, payload(chat, message));
            }
        }
    }

    /**
     * A mark_as_read from the user's app: the message and the person's messages before it are
     * read, so the chat counts unread only those after it.
     */
    private static void markRead(BackendState state, String messageId) {
        synchronized (state) {
            for (ChatThread chat : messaging(state).chats.values()) {
                int after = -1;
                for (Message message : chat.messages) {
                    if (after >= 0 && message.sender.equals(chat.member)) {
                        after++;
                    }
                    after = message.id.equals(messageId) ? 0 : after;
                }
                if (after >= 0 && after < chat.unread) {
                    chat.unread = after;
                    refreshChat(state, chat);
                }
            }
        }
    }

    /**
     * The person writes in the chat, as their own app would: the message is stored, counted unread
     * for the user and published on the chat's channel.
     */
    public static Message write(BackendState state, String chatId, String text) {
        synchronized (state) {
            Messaging messaging = messaging(state);
            ChatThread chat = messaging.chats.get(chatId);
            Message message = add(messaging, chat, chat.member, text);
            chat.unread++;
            refreshChat(state, chat);
            return message;
        }
    }

    /**
     * The person starts a chat with the user, as their own app would: the chat and its first
     * message are stored, and the backend tells the user on their push channel ("sub-{uid}", a
     * PubnubPushChatMessage) that a chat they don't have yet has begun.
     */
    public static Message startChat(BackendState state, String fromUid, String text) {
        synchronized (state) {
            Messaging messaging = messaging(state);
            ChatThread chat = new ChatThread();
            chat.id = "chat-" + state.account.uid + "-" + fromUid;
            chat.member = fromUid;
            messaging.chats.put(chat.id, chat);
            Message message = add(messaging, chat, fromUid, text);
            chat.unread = 1;
            refreshChat(state, chat);
            JsonObject data = new JsonObject();
            data.addProperty("conversation_id", chat.id);
            data.addProperty("id", message.id);
            data.addProperty("message", text);
            data.addProperty("sender", publicChatId(fromUid));
            data.addProperty("timestamp", message.timestamp);
            data.addProperty("type", "chat");
            JsonObject gcm = new JsonObject();
            gcm.add("data", data);
            JsonObject push = new JsonObject();
            push.add("pn_gcm", gcm);
            push.add("message", data);
            if (messaging.pubnub != null) {
                messaging.pubnub.publish("sub-" + state.account.uid, push.toString());
            }
            return message;
        }
    }

    private static Message add(Messaging messaging, ChatThread chat, String sender, String text) {
        return add(messaging, chat, sender, text, true);
    }

    /** Stores the message; published on the chat's channel when asked (and connected). */
    private static Message add(Messaging messaging, ChatThread chat, String sender, String text, boolean publish) {
        Message message = new Message();
        message.id = "m" + System.currentTimeMillis() + "-" + messaging.nextId++;
        message.sender = sender;
        message.text = text;
        message.timestamp = System.currentTimeMillis();
        chat.messages.add(message);
        if (publish && messaging.pubnub != null) {
            messaging.pubnub.publish(chat.id, payload(chat, message));
        }
        return message;
    }

    /** The request as the app's UserRequest, seen from the user. */
    private static UserRequest userRequest(Call call, Request request) {
        BackendState.Person sender = call.state.person(request.sender);
        BackendState.Person receiver = call.state.person(request.receiver);
        BackendState.Person other = sender == call.state.account ? receiver : sender;
        Double distance = call.state.distanceTo(other);
        SrUser senderUser = Models.user(call.state, sender, call.baseUrl);
        SrUser receiverUser = Models.user(call.state, receiver, call.baseUrl);
        return Models.set(new UserRequest(), "requestId", request.id, "createdOn", request.createdOn,
                "updatedOn", request.createdOn, "distance", distance == null ? null : Math.round(distance),
                "requestType", request.type, "status", request.status, "sender", senderUser,
                "receiver", receiverUser, "isRead", request.read,
                "isSender", (byte) (sender == call.state.account ? 1 : 0), "messageText", request.message);
    }

    /** GET v2/users/0/requests: the requests the user sent and received, newest first. */
    static final class Requests implements Handler {
        @Override
        public Reply handle(Call call) {
            List<UserRequest> list = new ArrayList<>();
            List<Request> requests = messaging(call.state).requests;
            for (int i = requests.size() - 1; i >= 0; i--) {
                list.add(userRequest(call, requests.get(i)));
            }
            return Reply.v2(Models.set(new RequestsListResponse(), "requests", list, "hasRecords", !list.isEmpty()));
        }
    }

    /**
     * PUT v1/requests/{id}/approve or ignore: only the receiver of a pending request answers it;
     * approving a friend request makes the two friends.
     */
    static final class Answer implements Handler {
        private final int status;

        Answer(int status) {
            this.status = status;
        }

        @Override
        public Reply handle(Call call) {
            Request request = messaging(call.state).request(call.param("id"));
            if (request == null) {
                return Reply.status(404);
            }
            if (!request.receiver.equals(call.uid) || request.status != 1) {
                return Reply.status(409);
            }
            request.status = status;
            request.read = true;
            if (status == 2 && request.type.equals("friend")) {
                call.state.person(request.sender).friend = true;
            }
            return Reply.v1(new com.weldero.api.v1.model.Empty());
        }
    }

    /**
     * The person sends the user a request, as their own app would; returns the push the backend
     * sends the user's device for it (the extras of Google's push intent).
     */
    public static Map<String, String> receiveRequest(BackendState state, String fromUid, String type, String message) {
        synchronized (state) {
            Messaging messaging = messaging(state);
            Request request = new Request();
            request.id = "r" + System.currentTimeMillis() + "-" + messaging.nextId++;
            request.type = type;
            request.sender = fromUid;
            request.receiver = state.account.uid;
            request.message = message;
            request.createdOn = System.currentTimeMillis();
            messaging.requests.add(request);
            BackendState.Person sender = state.person(fromUid);
            JsonObject appData = new JsonObject();
            appData.addProperty("request_id", request.id);
            appData.addProperty("request_type", type);
            appData.addProperty("message", sender.firstName + " " + sender.lastName + " sent you a " + type + " request");
            return push("getrequests", appData);
        }
    }

    /**
     * The push the backend sends when people the connection covers (everyone, or the user's
     * friends for a friends connection) are within its alert range (a mile when unset) of the
     * user: the connection, its distance and those people, nearest first.
     */
    public static Map<String, String> alertPush(BackendState state, String connectionId) {
        synchronized (state) {
            SrConnection connection = null;
            for (SrConnection candidate : state.connections) {
                connection = connectionId.equals(candidate.getId()) ? candidate : connection;
            }
            int meters = connection.getAlertRange() == null ? 1609 : connection.getAlertRange();
            boolean friendsOnly = "friends".equals(Models.GSON.toJsonTree(connection).getAsJsonObject()
                    .get("connection_type").getAsString());
            List<BackendState.Person> near = new ArrayList<>();
            for (BackendState.Person person : state.people) {
                Double distance = state.distanceTo(person);
                if (distance != null && distance <= meters && person.privacy != 0 && (!friendsOnly || person.friend)) {
                    near.add(person);
                }
            }
            near.sort((a, b) -> Double.compare(state.distanceTo(a), state.distanceTo(b)));
            JsonArray users = new JsonArray();
            for (BackendState.Person person : near) {
                JsonObject user = new JsonObject();
                user.addProperty("uid", person.uid);
                user.addProperty("first_name", person.firstName);
                user.addProperty("last_name", person.lastName);
                users.add(user);
            }
            JsonObject alert = new JsonObject();
            alert.addProperty("connection_id", connection.getId());
            alert.addProperty("label", connection.getLabel());
            alert.addProperty("meters", meters);
            alert.add("users", users);
            JsonArray alerts = new JsonArray();
            alerts.add(alert);
            JsonObject appData = new JsonObject();
            appData.add("alerts", alerts);
            appData.addProperty("message", near.size() + " of your " + connection.getLabel() + " nearby");
            return push("getuseralerts", appData);
        }
    }

    /** The extras of a push the backend sends through Google's push service. */
    static Map<String, String> push(String type, JsonObject appData) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("from", "weldero-backend");
        extras.put("push_type", type);
        extras.put("created_on", String.valueOf(System.currentTimeMillis()));
        extras.put("app_data", appData.toString());
        return extras;
    }

    /**
     * POST v2/chats, body {members: [uid]}: the user's chat with that person, started if there is
     * none; answers its CreateChatReceipt.
     */
    static final class CreateChat implements Handler {
        @Override
        public Reply handle(Call call) {
            ChatMembers members = call.body(ChatMembers.class);
            JsonArray uids = call.json() == null ? null : call.json().getAsJsonArray("members");
            if (members == null || uids == null || uids.size() != 1 || call.state.person(uids.get(0).getAsString()) == null) {
                return Reply.status(400);
            }
            String uid = uids.get(0).getAsString();
            Messaging messaging = messaging(call.state);
            ChatThread found = null;
            for (ChatThread chat : messaging.chats.values()) {
                found = chat.member.equals(uid) ? chat : found;
            }
            if (found == null) {
                found = new ChatThread();
                found.id = "chat-" + call.uid + "-" + uid;
                found.member = uid;
                messaging.chats.put(found.id, found);
            }
            refreshChat(call.state, found);
            Message latest = found.messages.isEmpty() ? null : found.messages.get(found.messages.size() - 1);
            return Reply.v2(Models.set(new CreateChatReceipt(), "id", found.id,
                    "latestMessage", latest == null ? null : latest.text,
                    "updatedOn", latest == null ? System.currentTimeMillis() : latest.timestamp));
        }
    }

    /** POST v2/chats/{id}/, body MessagePost: the user's message, stored and published. */
    static final class PostMessage implements Handler {
        @Override
        public Reply handle(Call call) {
            Messaging messaging = messaging(call.state);
            ChatThread chat = messaging.chats.get(call.param("id"));
            MessagePost post = call.body(MessagePost.class);
            String text = call.string("message");
            if (chat == null) {
                return Reply.status(404);
            }
            if (post == null || text == null || text.isEmpty()) {
                return Reply.status(400);
            }
            Message message = add(messaging, chat, call.uid, text);
            String id = call.string("message_id");
            if (id != null) {
                message.id = id;
            }
            refreshChat(call.state, chat);
            return Reply.json("{}");
        }
    }

    /**
     * GET v1/users/0/contacts?search=: the people on the network whose name contains the search
     * (all without one).
     */
    static final class Contacts implements Handler {
        @Override
        public Reply handle(Call call) {
            String search = call.query("search") == null ? "" : call.query("search").toLowerCase(Locale.US);
            List<SrContact> contacts = new ArrayList<>();
            for (BackendState.Person person : call.state.people) {
                String name = (person.firstName + " " + person.lastName).toLowerCase(Locale.US);
                if (name.contains(search)) {
                    contacts.add(Models.set(new SrContact(), "uid", person.uid, "firstName", person.firstName,
                            "lastName", person.lastName, "picture", Models.photoUrl(call.baseUrl, person.uid),
                            "socialMediaType", SocialNetworkType.WELDERO.getValue()));
                }
            }
            return Reply.v1(Models.set(new UserContactsList(), "contactList", contacts));
        }
    }

    /** GET invites/invite: the invite texts by channel. */
    static final class InviteMessages implements Handler {
        @Override
        public Reply handle(Call call) {
            JsonObject messages = new JsonObject();
            for (Map.Entry<String, String[]> entry : messaging(call.state).invites.entrySet()) {
                JsonObject message = new JsonObject();
                message.addProperty("subject", entry.getValue()[0]);
                message.addProperty("message", entry.getValue()[1]);
                messages.add(entry.getKey(), message);
            }
            JsonObject reply = new JsonObject();
            reply.add("messages", messages);
            return Reply.json(reply.toString());
        }
    }

    // ---------------------------------------------------------------------------------------
    // The legacy (v1) conversations: the same chats, in the v1 shape.
    // ---------------------------------------------------------------------------------------

    /** The chat as a v1 Conversation. */
    private static Conversation conversation(Call call, ChatThread chat) {
        BackendState.Person member = call.state.person(chat.member);
        Double distance = call.state.distanceTo(member);
        Message latest = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
        return Models.set(new Conversation(), "conversationId", chat.id, "user", Models.user(call.state, member, call.baseUrl),
                "distance", distance == null ? null : distance.floatValue(), "isAnonymous", member.privacy == 1,
                "isRead", chat.unread == 0, "lastMessageReceivedOn", latest == null ? null : latest.timestamp);
    }

    /** The chat's messages as v1 ConversationMessages; the last {@code unread} received are unread. */
    private static List<ConversationMessage> conversationMessages(Call call, ChatThread chat) {
        List<ConversationMessage> list = new ArrayList<>();
        Double distance = call.state.distanceTo(call.state.person(chat.member));
        for (int i = 0; i < chat.messages.size(); i++) {
            Message message = chat.messages.get(i);
            list.add(conversationMessage(chat, message, i < chat.messages.size() - chat.unread, distance));
        }
        return list;
    }

    private static ConversationMessage conversationMessage(ChatThread chat, Message message, boolean read, Double distance) {
        boolean mine = !message.sender.equals(chat.member);
        return Models.set(new ConversationMessage(), "messageId", message.id, "conversationId", chat.id,
                "messageText", message.text, "isRead", mine || read, "isSender", mine,
                "distance", distance == null ? null : distance.floatValue(), "createdOn", message.timestamp);
    }

    /** The "message" the app posted (a JSON body, or a form body). */
    private static String postedMessage(Call call) {
        String text = call.json() == null ? null : call.string("message");
        if (text == null && call.body != null) {
            for (String pair : call.body.split("&")) {
                if (pair.startsWith("message=")) {
                    text = java.net.URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
                }
            }
        }
        return text;
    }

    /** GET v1/users/0/conversations/?after=: the conversations with a message after the time. */
    static final class Conversations implements Handler {
        @Override
        public Reply handle(Call call) {
            long after = call.query("after") == null ? 0 : Long.parseLong(call.query("after"));
            List<Conversation> list = new ArrayList<>();
            for (ChatThread chat : messaging(call.state).chats.values()) {
                Conversation conversation = conversation(call, chat);
                if (conversation.getLastMessageReceivedOn() != null && conversation.getLastMessageReceivedOn() > after) {
                    list.add(conversation);
                }
            }
            return Reply.v1(Models.set(new ConversationList(), "conversations", list, "hasRecords", !list.isEmpty()));
        }
    }

    /** GET v1/users/0/messages and v1/conversations/{id}/messages: the messages of all chats or one. */
    static final class ConversationMessages implements Handler {
        @Override
        public Reply handle(Call call) {
            List<ConversationMessage> list = new ArrayList<>();
            for (ChatThread chat : messaging(call.state).chats.values()) {
                if (call.param("id") == null || call.param("id").equals(chat.id)) {
                    list.addAll(conversationMessages(call, chat));
                }
            }
            return Reply.v1(Models.set(new ConversationMessageList(), "messages", list, "hasRecords", !list.isEmpty()));
        }
    }

    /** GET v1/users/{id}/conversation: the user's conversation with the person (none: null). */
    static final class UserConversation implements Handler {
        @Override
        public Reply handle(Call call) {
            JsonObject results = new JsonObject();
            for (ChatThread chat : messaging(call.state).chats.values()) {
                if (chat.member.equals(call.param("id"))) {
                    results.add("conversation", Models.GSON.toJsonTree(conversation(call, chat)));
                }
            }
            return Reply.v1(results);
        }
    }

    /** POST v1/conversations/{id}/messages/send: the user's message to the conversation. */
    static final class SendToConversation implements Handler {
        @Override
        public Reply handle(Call call) {
            Messaging messaging = messaging(call.state);
            ChatThread chat = messaging.chats.get(call.param("id"));
            String text = postedMessage(call);
            if (chat == null) {
                return Reply.status(404);
            }
            if (text == null || text.isEmpty()) {
                return Reply.status(400);
            }
            Message message = add(messaging, chat, call.uid, text);
            refreshChat(call.state, chat);
            JsonObject results = new JsonObject();
            results.add("message", Models.GSON.toJsonTree(conversationMessage(chat, message, true, null)));
            return Reply.v1(results);
        }
    }

    /** POST v1/users/{id}/messages/send: the user's message to the person, in a new conversation if none. */
    static final class SendToUser implements Handler {
        @Override
        public Reply handle(Call call) {
            Messaging messaging = messaging(call.state);
            String uid = call.param("id");
            String text = postedMessage(call);
            if (call.state.person(uid) == null) {
                return Reply.status(404);
            }
            if (text == null || text.isEmpty()) {
                return Reply.status(400);
            }
            ChatThread chat = null;
            for (ChatThread candidate : messaging.chats.values()) {
                chat = candidate.member.equals(uid) ? candidate : chat;
            }
            if (chat == null) {
                chat = new ChatThread();
                chat.id = "chat-" + call.uid + "-" + uid;
                chat.member = uid;
                messaging.chats.put(chat.id, chat);
            }
            Message message = add(messaging, chat, call.uid, text);
            refreshChat(call.state, chat);
            return Reply.v1(Models.set(new UserMessage(), "conversation", conversation(call, chat),
                    "message", conversationMessage(chat, message, true, null)));
        }
    }

    /** PUT v1/conversations/{id}/read: the user has read the conversation. */
    static final class ReadConversation implements Handler {
        @Override
        public Reply handle(Call call) {
            ChatThread chat = messaging(call.state).chats.get(call.param("id"));
            if (chat == null) {
                return Reply.status(404);
            }
            chat.unread = 0;
            refreshChat(call.state, chat);
            return Reply.v1(new com.weldero.api.v1.model.Empty());
        }
    }

    /**
     * The person writes in the chat from the legacy app: the message is stored and counted unread,
     * and the backend sends the user's app the legacy chat push (getchatmessages), not realtime.
     */
    public static Map<String, String> legacyChatPush(BackendState state, String chatId, String text) {
        synchronized (state) {
            Messaging messaging = messaging(state);
            ChatThread chat = messaging.chats.get(chatId);
            Message message = add(messaging, chat, chat.member, text, false);
            chat.unread++;
            refreshChat(state, chat);
            BackendState.Person member = state.person(chat.member);
            Double distance = state.distanceTo(member);
            JsonObject appData = new JsonObject();
            appData.addProperty("conversation_id", chat.id);
            appData.addProperty("last_message_received_on", message.timestamp);
            appData.addProperty("sender_uid", member.uid);
            appData.addProperty("sender_name", member.firstName + " " + member.lastName);
            appData.addProperty("message_id", message.id);
            appData.addProperty("message", text);
            appData.addProperty("distance", distance == null ? null : distance.floatValue());
            return push("getchatmessages", appData);
        }
    }
}

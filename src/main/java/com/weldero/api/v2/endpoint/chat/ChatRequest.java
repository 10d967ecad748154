package com.weldero.api.v2.endpoint.chat;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.chat.ChatList;
import com.weldero.api.v2.model.chat.ChatMembers;
import com.weldero.api.v2.model.chat.CreateChatReceipt;

/**
 * Wrapper class for the Chat Request
 * @param <R> chat-related response type
 */
public class ChatRequest<R>
    extends SrBaseRequest<R> {
    public ChatRequest(
        SrAuthConfig srConfig,
        SrRequest.Verb verb,
        Class responseClazz,
        String chatId
    ) {
        super(srConfig, verb, responseClazz, true, chatId);
    }

    @Override
    public String getRoute(String resourceId) {
        // The route has no id segment and no trailing slash. The chat id given to the constructor
        // does not appear in it.
        return "v2/chats";
    }

    /**
     * Chat {@link ChatRequest.Post} for initializing a chat session with other users.
     */
    public static class Post
        extends ChatRequest<CreateChatReceipt> {
        private final ChatMembers chatMembers;

        public Post(
            SrAuthConfig srConfig,
            ChatMembers chatMembers
        ) {
            // Creating a chat has no resource id; the members travel in the body instead.
            super(srConfig, SrRequest.Verb.POST, CreateChatReceipt.class, null);
            this.chatMembers = chatMembers;
        }

        @Override
        public Object getBody() {
            // The members come from the constructor and the field is final, so one request always
            // posts the same members.
            return chatMembers;
        }
    }

    /**
     * Chat {@link ChatRequest.Get} for retrieving all Chats associated with this
     * active configuration.
     */
    public static class Get
        extends ChatRequest<ChatList> {
        public Get(SrAuthConfig srConfig) {
            // This lists every chat for the configuration, with no id and no body.
            super(srConfig, SrRequest.Verb.GET, ChatList.class, null);
        }
    }
}

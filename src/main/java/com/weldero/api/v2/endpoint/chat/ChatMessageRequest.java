/*
 * Builds requests against one chat's route, v2/chats/{chatId}/, with EmptyModel as the expected
 * response. The chat id is passed to the base request as its resource id, and getRoute formats it
 * into the path. The Post subclass sends a POST whose body is the MessagePost stored on it.
 */
package com.weldero.api.v2.endpoint.chat;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.chat.MessagePost;

/**
 * Wrapper class for chat message request classes. This class simply
 * handles overriding the common {@link #getRoute} method.
 */
public class ChatMessageRequest
    extends SrBaseRequest<EmptyModel> {
    public ChatMessageRequest(
        SrAuthConfig srConfig,
        SrRequest.Verb verb,
        String chatId
    ) {
        super(srConfig, verb, EmptyModel.class, true, chatId);
    }

    @Override
    public String getRoute(String resourceId) {
        return String.format("v2/chats/%s/", resourceId);
    }

    /**
     * {@link ChatMessageRequest} for sending chat messages.
     */
    public static class Post
        extends ChatMessageRequest {
        /**
         * Null until setMessagePost is called, and getBody returns this field as it stands.
         */
        private MessagePost messagePost;

        public Post(SrAuthConfig srConfig, String chatId) {
            super(srConfig, SrRequest.Verb.POST, chatId);
        }

        @Override
        public Object getBody() {
            return messagePost;
        }

        public void setMessagePost(MessagePost messagePost) {
            this.messagePost = messagePost;
        }
    }
}

package com.weldero.app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * For now capable of constructing Uris for supporting deep linking within the SR app.
 * Could be expanded to parse incoming Uris.
 */
public class DeepLinker {

    public static final String PARAM_REQUEST_ID = "request_id";
    public static final String PARAM_CONVERSATION_ID = "conversation_id";

    public interface Param {
        String getParam();
        String getValue();
    }

    /**
     * For now only supports params, but could be expanded to include arbitrary query path parts.
     */
    public static class UriBuilder {

        private static final String SCREEN_PARAM = "screen";
        private static final String BASE = "weldero://open";

        private String mScreen;
        /**
         * Keeps the insertion order, so params appear in the Uri in the order they were added.
         * Repeats are kept.
         */
        private List<Param> mParamList = new LinkedList<>();

        public UriBuilder() {}

        public UriBuilder screen(String screen) {
            mScreen = screen;
            return this;
        }

        public UriBuilder conversationId(String conversationId) {
            Param param = new Conversation(conversationId);
            mParamList.add(param);
            return this;
        }

        public UriBuilder requestId(String requestId) {
            Param param = new Request(requestId);
            mParamList.add(param);
            return this;
        }

        public Uri build() {
            // A screen that was never set is written as "screen=null" by String.format.
            String base = String.format("%s?%s=%s", BASE, SCREEN_PARAM, mScreen);
            // Starts from the base, so build() returns the screen link when no param was added.
            String params = base;
            for (Param param : mParamList) {
                params = String.format("%s&%s=%s", params == null ? base : params, param.getParam(), param.getValue());
            }

            return TextUtils.isEmpty(params) ? null : Uri.parse(params);
        }
    }

    public static class Request implements Param {

        private String mValue;

        public Request(String value) {
            mValue = value;
        }

        @Override
        public String getParam() {
            return PARAM_REQUEST_ID;
        }

        @Override
        public String getValue() {
            return mValue;
        }
    }

    public static class Conversation implements Param {

        private String mValue;

        public Conversation(String value) {
            mValue = value;
        }

        @Override
        public String getParam() {
            return PARAM_CONVERSATION_ID;
        }

        @Override
        public String getValue() {
            return mValue;
        }
    }

    // screens
    public static final String SCREEN_REQUESTS = "requests";
    public static final String SCREEN_CHAT = "chat";
}

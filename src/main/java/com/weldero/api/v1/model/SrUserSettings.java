package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's messaging settings: who may reach them by chat and by voice call.
 */
public class SrUserSettings {

    /**
     * The kinds of messaging that have a setting.
     */
    public static enum MessageType {
        CHAT,
        VOIP;
    }

    /**
     * Who may start a message of one type. The key is the value sent to the server and the one
     * stored in the preferences.
     */
    public static enum PrivacyType {
        @SerializedName("everyone")
        EVERYONE("everyone"),
        @SerializedName("friends")
        FRIENDS("friends"),
        @SerializedName("nobody")
        NOBODY("nobody");

        private final String key;

        private PrivacyType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Returns null when no type has the key. The key must not be null.
         */
        public static PrivacyType getTypeForKey(String key) {
            for (PrivacyType type : values()) {
                if (key.equals(type.key)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The setting of one message type.
     */
    public static class MessagingSetting {

        @SerializedName("privacy_type")
        protected PrivacyType privacyType;

        public MessagingSetting() {
            super();
        }

        public PrivacyType getPrivacyType() {
            return privacyType;
        }

        public void setPrivacyType(PrivacyType privacyType) {
            this.privacyType = privacyType;
        }
    }

    @SerializedName("chat_setting")
    protected MessagingSetting chatSetting;
    @SerializedName("voip_setting")
    protected MessagingSetting voipSetting;

    public SrUserSettings() {
        super();
    }

    public MessagingSetting getChatSetting() {
        return chatSetting;
    }

    public void setChatSetting(MessagingSetting chatSetting) {
        this.chatSetting = chatSetting;
    }

    public MessagingSetting getVoipSetting() {
        return voipSetting;
    }

    public void setVoipSetting(MessagingSetting voipSetting) {
        this.voipSetting = voipSetting;
    }
}

/*
 * Reads and writes notification and messaging settings in the app's default SharedPreferences,
 * mapping API result objects to flat keys and back. Notification settings are stored as one
 * boolean per group and type, keyed as the group key, an underscore and the type key. They are
 * rebuilt into a NotificationResult only when all six keys exist. Messaging settings are stored as
 * one privacy-type key string per MessageType and rebuilt into SrUserSettings only when every type
 * has an entry. Each single setting is written with its own synchronous commit.
 */
package com.weldero.app.settings.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weldero.api.v1.model.NotificationResult;
import com.weldero.api.v1.model.NotificationSettings;
import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.app.util.AndroidLogger;

import javax.inject.Inject;

public class SettingsPreferences {

    public static final AndroidLogger Log = AndroidLogger.get(SettingsPreferences.class);

    private Context mContext;
    /**
     * Fetched lazily from mContext on first use, then reused by every read and edit.
     */
    private SharedPreferences mSharedPreferences;

    @Inject
    public SettingsPreferences(Context context) {
        mContext = context;
    }

    public SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
        return mSharedPreferences;
    }

    /**
     * Each call returns a fresh Editor, so a value put on one editor is only written when that
     * same editor is committed.
     */
    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    /*************************************************
     * Notifications
     *************************************************/

    /**
     * Stores a setting that tells us whether or not the NotificationGroup should be sent
     * over the NotificationType.
     *
     * Return true if successful.
     */
    public boolean saveNotificationSetting(boolean sendNotification, NotificationGroup groupKey, NotificationType typeKey) {
        final SharedPreferences.Editor editor = getEditor();
        final String key = parseNotificationSettingKey(groupKey, typeKey);
        editor.putBoolean(key, sendNotification);
        // commit writes synchronously and returns false if the write failed, and that result is
        // passed back to the caller.
        return editor.commit();
    }

    /**
     * Loads a setting that tells us whether or not the NotificationGroup should be sent
     * over the NotificationType.
     */
    public boolean getNotificationSetting(NotificationGroup groupKey, NotificationType typeKey) {
        final String key = parseNotificationSettingKey(groupKey, typeKey);
        // A missing key reads as false, so an unsaved setting looks the same as a disabled one.
        // Only hasEntriesForNotificationSettings tells the two apart.
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * Saves out the Notification portion of SrUserSettings
     */
    public void saveNotificationResult(NotificationResult result) {
        // Writes two booleans per group, email and push, each with its own commit, so three groups
        // make six separate writes.
        for(NotificationGroup GROUP : NotificationGroup.values()) {
            NotificationSettings settings = null;
            switch (GROUP) {
                case ALERTS:
                    settings = result.getAlerts();
                    break;
                case REQUESTS:
                    settings = result.getRequests();
                    break;
                case CHATS:
                    settings = result.getChats();
                    break;
            }
            // A group whose settings object is null is logged and skipped, leaving its stored
            // values unchanged.
            if(settings == null) {
                Log.wtf("No Group found for NotificationSetting");
                continue;
            }

            // Save our NotificationSettings out to the SharedPreferences
            saveNotificationSetting(settings.isSendEmail(), GROUP, NotificationType.EMAIL);
            saveNotificationSetting(settings.isSendPushNotification(), GROUP, NotificationType.PUSH);
        }
    }

    public static String parseNotificationSettingKey(NotificationGroup groupKey, NotificationType typeKey) {
        // For example, CHATS with EMAIL gives the key chats_send_email.
        return groupKey.key + "_" + typeKey.key;
    }

    /**
     * Loads the saved notification settings, or returns null if any of them has no value.
     */
    public NotificationResult getNotificationSettings() {
        NotificationResult result;
        // Requiring every key avoids building a result in which unsaved settings would quietly
        // read as false.
        if (!hasEntriesForNotificationSettings()) {
            result = null;
        } else {
            result = new NotificationResult();
            // Each group is read into its own NotificationSettings and set on the matching result
            // field.
            for (NotificationGroup GROUP : NotificationGroup.values()) {
                final NotificationSettings settings = createNotificationSettingsForGroup(GROUP);
                switch (GROUP) {
                    case ALERTS:
                        result.setAlerts(settings);
                        break;
                    case REQUESTS:
                        result.setRequests(settings);
                        break;
                    case CHATS:
                        result.setChats(settings);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Load the Settings for a group for each of the Notification Types.
     */
    private NotificationSettings createNotificationSettingsForGroup(NotificationGroup group) {
        NotificationSettings settings = new NotificationSettings();
        settings.setSendEmail(getNotificationSetting(group, NotificationType.EMAIL));
        settings.setSendPushNotification(getNotificationSetting(group, NotificationType.PUSH));
        return settings;
    }

    /**
     * Returns whether or not all the notification settings have values.
     */
    private boolean hasEntriesForNotificationSettings() {
        // Checks all three groups against both types, six keys in total, and returns at the first
        // missing one.
        for (NotificationGroup GROUP : NotificationGroup.values()) {
            for (NotificationType TYPE : NotificationType.values()) {
                boolean hasEntryForKey = getSharedPreferences().contains(parseNotificationSettingKey(GROUP, TYPE));
                if (!hasEntryForKey) { return false; }
            }
        }
        return true;
    }

    public enum NotificationGroup {
        REQUESTS("requests", "Requests"),
        CHATS("chats", "Chats"),
        ALERTS("alerts", "Alerts");

        public String key;
        public String label;

        NotificationGroup(String key, String label) {
            this.key = key;
            this.label = label;
        }

        /**
         * Linear search by key that returns null when no group's key equals the given key.
         */
        public static NotificationGroup getTypeForKey(String key) {
            NotificationGroup returnGroup = null;
            for (NotificationGroup GROUP : NotificationGroup.values()) {
                if (key.equals(GROUP.key)) {
                    returnGroup = GROUP;
                    break;
                }
            }
            return returnGroup;
        }
    }

    public enum NotificationType {
        EMAIL("send_email", "Email"),
        PUSH("send_push_notification", "Android Notification");

        public String key;
        public String label;

        NotificationType(String key, String label) {
            this.key = key;
            this.label = label;
        }

        /**
         * Returns null for any key other than send_email or send_push_notification.
         */
        public static NotificationType getTypeForKey(String key) {
            NotificationType returnType = null;
            for (NotificationType TYPE : NotificationType.values()) {
                if (key.equals(TYPE.key)) {
                    returnType = TYPE;
                    break;
                }
            }
            return returnType;
        }
    }

    /*************************************************
     * Messaging
     *************************************************/

    /** Saves out a MessagingSettings object */
    public void saveMessagingSettings(SrUserSettings settings) {
        // Each call commits on its own, so the chat and voip settings are not written together in
        // one step.
        saveMessagingSetting(SrUserSettings.MessageType.CHAT, settings.getChatSetting());
        saveMessagingSetting(SrUserSettings.MessageType.VOIP, settings.getVoipSetting());
    }

    /** Retrieves saved Messaging Settings.
     *  POST: if a setting isn't found for a MessageType, then null is returned. */
    public SrUserSettings getMessagingSettings() {
        SrUserSettings settings = new SrUserSettings();

        // Any MessageType without a stored string makes the whole result null and ends the loop.
        // For example, if only CHAT has been saved, the missing VOIP entry yields null.
        for (SrUserSettings.MessageType type : SrUserSettings.MessageType.values()) {
            final String privacyStr = getMessagingSetting(type);
            if (privacyStr == null) {
                Log.w("Didn't find SharePref for MessageType %s", type);
                settings = null;
                break;
            }

            // The stored string is the privacy type's key as written by saveMessagingSetting,
            // mapped back through PrivacyType.getTypeForKey.
            final SrUserSettings.PrivacyType privacyType = SrUserSettings.PrivacyType.getTypeForKey(privacyStr);

            SrUserSettings.MessagingSetting messagingSetting = new SrUserSettings.MessagingSetting();
            messagingSetting.setPrivacyType(privacyType);

            switch (type) {
                case CHAT:
                    settings.setChatSetting(messagingSetting);
                    break;
                case VOIP:
                    settings.setVoipSetting(messagingSetting);
                    break;
            }
        }

        return settings;
    }

    /** Save out a MessageType's setting */
    public void saveMessagingSetting(SrUserSettings.MessageType type, SrUserSettings.MessagingSetting setting) {
        String key = parseMessagingKey(type);
        // Stores the privacy type's key string rather than the enum itself and commits at once,
        // without returning the commit result.
        getEditor().putString(key, setting.getPrivacyType().getKey()).commit();
    }

    /** Loads the saved String privacy setting for the MessageType.
     *  Returns null if not found*/
    private String getMessagingSetting(SrUserSettings.MessageType type) {
        String key = parseMessagingKey(type);
        // A null default lets callers tell a missing setting apart from any stored value.
        return getSharedPreferences().getString(key, null);
    }

    /** Creates the key for the SharedPref for MessageTypes */
    public static String parseMessagingKey(SrUserSettings.MessageType type) {
        // Builds the key from the MessageType's string form plus _privacy.
        // MessagingPreferencesFragment looks up its chat ListPreference by this same key, so the
        // two must stay in agreement.
        return type + "_privacy";
    }
}

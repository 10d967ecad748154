/*
 * Keeps the user's messaging and notification settings in step between local shared preferences
 * and the server. Once registered, a shared-preference listener inspects each changed key and, for
 * messaging or notification keys, pushes the whole current settings object to the server on a
 * background thread. The sync methods go the other way: they fetch settings from the server and
 * write them into preferences. The listener is created lazily and held in a field until
 * unregistered. The class also issues profile and friend resync requests. Every request is built
 * with the login manager's config.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.NotificationResult;
import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.api.v1.request.settings.GetSettingsRequest;
import com.weldero.api.v1.request.settings.ReadNotificationSettingsRequest;
import com.weldero.api.v1.request.settings.ResyncFriendsRequest;
import com.weldero.api.v1.request.settings.ResyncProfilesRequest;
import com.weldero.api.v1.request.settings.SaveNotificationSettingsRequest;
import com.weldero.api.v1.request.settings.UpdateUserSettingsRequest.UpdateUserSettingsRequest;
import com.weldero.api.v1.response.settings.GetSettingsResponse;
import com.weldero.api.v1.response.settings.ReadNotificationSettingsResponse;
import com.weldero.app.settings.util.SettingsPreferences;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrSettingsManager extends AbstractSrManager {
    protected static final AndroidLogger Log = AndroidLogger.get(SrSettingsManager.class);

    protected SettingsPreferences mSettingsPrefs;

    /**
     * The field holds a strong reference to the registered listener, because SharedPreferences
     * does not keep its listeners strongly; it also lets unregister remove the same instance that
     * was registered.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;

    @Inject
    public SrSettingsManager(Context c, DaoMaster master, Gson g, SrMessageProcessor processor, SrLoginManager login, SettingsPreferences prefs) {
        super(c, master, g, processor, login);
        mSettingsPrefs = prefs;
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    // Switchboard for settings changes

    public void registerPreferencesChangedListener() {
        // Because the listener is built once and then reused, calling this twice registers the
        // same object and does not produce duplicate callbacks.
        mSettingsPrefs.getSharedPreferences().registerOnSharedPreferenceChangeListener(buildSharedPrefsChangedListener());
    }

    public void unregisterPreferencesChangedListener() {
        // Returns immediately when nothing is registered. Clearing the field means the next
        // register call builds a fresh listener.
        if (mPreferenceChangeListener != null) {
            mSettingsPrefs.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
            mPreferenceChangeListener = null;
        }
    }

    private SharedPreferences.OnSharedPreferenceChangeListener buildSharedPrefsChangedListener() {
        // The listener is created lazily and cached; until unregister clears the field, later
        // calls return that same instance.
        return mPreferenceChangeListener != null ? mPreferenceChangeListener : (mPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                onSettingPreferenceChanged(key);
            }
        });
    }

    protected void onSettingPreferenceChanged(String key) {
        // Messaging keys are tested first, so a key that matched both sets would trigger only the
        // messaging update. Keys in neither set are ignored.
        if (isMessagingSetting(key)) {
            updateMessagingSettings();
        } else if (isNotificationSetting(key)) {
            updateNotificationSettings();
        }
    }

    public boolean isNotificationSetting(String key) {

        // Every group and type pair is compared against the key, one comparison per pair, and the
        // first match returns true. For example, three groups and four types give at most twelve
        // comparisons.
        for (SettingsPreferences.NotificationGroup group : SettingsPreferences.NotificationGroup.values()) {
            for (SettingsPreferences.NotificationType type : SettingsPreferences.NotificationType.values()) {
                if (key.equals(SettingsPreferences.parseNotificationSettingKey(group, type))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMessagingSetting(String key) {
        // There is one candidate key per message type, and an unknown key returns false after all
        // of them are checked.
        for (SrUserSettings.MessageType type : SrUserSettings.MessageType.values()) {
            if (key.equals(SettingsPreferences.parseMessagingKey(type))) {
                return true;
            }
        }
        return false;

    }

    // Get/Update/Sync notification settings
    public NotificationResult syncNotificationSettings() throws SrMessageProcessingException {
        // The server's result is written to preferences before it is returned, so local storage
        // matches the server; if the request throws, nothing is saved.
        ReadNotificationSettingsResponse response = getNotificationSettings();
        NotificationResult results = response.getResults();
        mSettingsPrefs.saveNotificationResult(results);
        return results;
    }

    public ReadNotificationSettingsResponse getNotificationSettings() throws SrMessageProcessingException {
        ReadNotificationSettingsRequest request = new ReadNotificationSettingsRequest(loginManager.getConfig());
        ReadNotificationSettingsResponse response = messageProcessor.processMessage(request);
        return response;
    }

    // Get/Update/Sync messaging settings

    public SrUserSettings syncMessagingSettings() throws SrMessageProcessingException {
        // If fetching fails, the exception propagates and preferences stay unchanged.
        GetSettingsResponse response = getMessagingSettings();
        SrUserSettings settings = response.getResults();
        mSettingsPrefs.saveMessagingSettings(settings);
        return response.getResults();
    }

    public GetSettingsResponse getMessagingSettings() throws SrMessageProcessingException {
        GetSettingsRequest request = new GetSettingsRequest(loginManager.getConfig());
        GetSettingsResponse response = messageProcessor.processMessage(request);
        return response;
    }

    public void updateMessagingSettings() {
        // The request runs on a background thread, so this returns at once with no result. It
        // reads preferences when the task runs, not when the key changed, so it sends the latest
        // stored values. Exceptions from runAndThrow go to the RunnableCatcher built with this
        // class's logger instead of to the caller.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                SrUserSettings userSettings = mSettingsPrefs.getMessagingSettings();
                UpdateUserSettingsRequest request =  new UpdateUserSettingsRequest(loginManager.getConfig(), userSettings);
                messageProcessor.processMessage(request);
                Log.v("Updated Messaging Settings");
            }
        });
    }

    public void updateNotificationSettings() {
        // This works the same way as the messaging update: it sends the whole notification
        // settings object read from preferences at run time, on a background thread.
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                NotificationResult settings = mSettingsPrefs.getNotificationSettings();
                SaveNotificationSettingsRequest request =  new SaveNotificationSettingsRequest(loginManager.getConfig(), settings);
                messageProcessor.processMessage(request);
                Log.v("Updated Notification Settings");
            }
        });
    }

    // Re-sync account info

    public void resyncProfile() throws SrMessageProcessingException {
        // The request is only sent; no response value is read and no local state changes.
        ResyncProfilesRequest request = new ResyncProfilesRequest(loginManager.getConfig());
        messageProcessor.processMessage(request);
    }

    public void resyncFriends() throws SrMessageProcessingException {
        ResyncFriendsRequest request = new ResyncFriendsRequest(loginManager.getConfig());
        messageProcessor.processMessage(request);
    }


}

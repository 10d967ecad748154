package com.weldero.app.settings.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.text.TextUtils;

import com.weldero.api.v1.model.SrUserSettings;
import com.weldero.app.R;
import com.weldero.app.settings.util.SettingsPreferences;

/**
 * Keeps the Chat list summary showing the label of the selected option, and refreshes it whenever
 * that preference's stored value changes.
 */
public class MessagingPreferencesFragment extends SrPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static, so it holds the key set by the most recently created instance.
     */
    private static String sChatPreferencesKey;
    private ListPreference mChatListPreference;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Must run first, because it injects this fragment and loads the preference screen that
        // the lookup below searches.
        super.onCreate(savedInstanceState);

        // Store off the key for easy access.
        sChatPreferencesKey = SettingsPreferences.parseMessagingKey(SrUserSettings.MessageType.CHAT);

        // Find the Chat list preference in the preference screen so we can conditionally update the summary text shown.
        mChatListPreference = (ListPreference) getPreferenceScreen().findPreference(sChatPreferencesKey);
        // Make sure the Chat list preference summary text is correct for the initial selected option.
        showSelectedChatPreferenceSummary();
    }

    @Override
    public Integer getPreferencesScreenRes() {
        return R.xml.preferences_messaging;
    }

    @Override public void onResume() {
        super.onResume();

        // Register an onSharedPreferenceChanged listener for this fragment's preference screen.
        if (getPreferenceScreen() != null) {
            // Paired with the unregister in onPause, so changes are only handled while the
            // fragment is resumed.
            getPreferenceScreen()
                    .getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override public void onPause() {
        super.onPause();

        // Unregister the onSharedPreferenceChanged listener.
        if (getPreferenceScreen() != null) {
            getPreferenceScreen()
                    .getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Nothing is updated if the screen has no preference under the Chat key.
        final boolean hasChatPreference = mChatListPreference != null;
        // If a preference key we care about has changed, conditionally update the summary text shown.
        if(hasChatPreference && key.equals(sChatPreferencesKey)) {
            showSelectedChatPreferenceSummary();
        }
    }

    /**
     * Updates the Chat preference's summary value shown.
     */
    public void showSelectedChatPreferenceSummary() {
        String chatPreferencesEntry = getChatPreferenceEntry();
        // An empty or missing entry leaves the previous summary in place.
        if(!TextUtils.isEmpty(chatPreferencesEntry)) {
            mChatListPreference.setSummary(chatPreferencesEntry);
        }
    }

    /**
     * @return the entry text for the selected list preference value, or null if there is none.
     */
    public String getChatPreferenceEntry() {
        String selectedValue = null;
        // Returns null when there is no Chat preference, when no value is selected, or when its
        // entry text is empty.
        if(mChatListPreference != null) {
            // Get the entry shown for the value currently selected.
            CharSequence selectedEntry = mChatListPreference.getEntry();
            if(!TextUtils.isEmpty(selectedEntry)) {
                selectedValue = selectedEntry.toString();
            }
        }
        return selectedValue;
    }
}

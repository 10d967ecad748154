/*
 * Base class for preference screens that need the settings and login services. onCreate injects
 * the fields from the application's object graph and then loads the screen the subclass names. The
 * settings manager's preference listener is registered only while the fragment is resumed.
 */
package com.weldero.app.settings.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.weldero.app.core.SrApplication;
import com.weldero.app.settings.util.SettingsPreferences;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrSettingsManager;

import javax.inject.Inject;

public abstract class SrPreferenceFragment extends PreferenceFragment {

    @Inject protected SettingsPreferences mSettingsPrefs;
    @Inject protected SrSettingsManager mSettingsManager;
    @Inject protected SrLoginManager mLoginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that subclasses calling super.onCreate can use the managers.
        // Loading the resource here also means the preference screen exists before subclasses look
        // up preferences in it.
        SrApplication.getObjectGraph(getActivity()).inject(this);
        addPreferencesFromResource(getPreferencesScreenRes());
    }

    @Override
    public void onResume() {
        super.onResume();
        mSettingsManager.registerPreferencesChangedListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSettingsManager.unregisterPreferencesChangedListener();
    }

    public abstract Integer getPreferencesScreenRes();
}

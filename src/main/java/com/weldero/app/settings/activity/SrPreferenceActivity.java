/*
 * Base for the settings screens that sync first and then show a fragment. onCreate injects the
 * managers, binds the shared layout, shows progress and calls the subclass's syncSettings. When
 * the subclass calls onSettingsSynced, the progress bar is hidden and the subclass's fragment is
 * placed in the content container.
 */
package com.weldero.app.settings.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.settings.fragment.SrPreferenceFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrSettingsManager;

import javax.inject.Inject;

public abstract class SrPreferenceActivity extends Activity {
    private static final AndroidLogger Log = AndroidLogger.get(SrPreferenceActivity.class);

    @Inject protected SrSettingsManager mSettingsManager;
    @Inject protected SrLoginManager mLoginManager;

    @InjectView(R.id.preference_act_progress) protected ProgressBar mProgressBar;

    protected SrPreferenceFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before syncSettings so subclasses find mSettingsManager set when they
        // start syncing.
        SrApplication.getObjectGraph(this).inject(this);

        // Lay out the shared view
        setContentView(R.layout.preference_act);
        // The layout must be set before view injection, since the progress bar is looked up in it.
        ButterKnife.inject(this);

        // Sync the settings, then display the fragment
        showProgress();
        // showProgress must come first: a subclass may call onSettingsSynced synchronously, and
        // the reverse order would leave the bar visible.
        syncSettings();
    }

    public void onSettingsSynced() {
        hideProgress();
        setContentFragment(getPreferenceFragment());
    }

    /**
     * Grab the preference fragment that makes this activity unique from its siblings
     */
    public abstract SrPreferenceFragment getPreferenceFragment();

    /**
     * Sync the settings; implementations call onSettingsSynced() when done
     */
    public abstract void syncSettings();

    public void setContentFragment(Fragment fragment) {
        // replace drops any fragment already in the container, so repeat syncs show only the
        // newest one. FragmentTransaction.commit throws if it runs after the activity has saved
        // its state.
        getFragmentManager()
            .beginTransaction()
            .replace(R.id.preference_act_content, fragment)
            .commit();
    }

    protected void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }
}

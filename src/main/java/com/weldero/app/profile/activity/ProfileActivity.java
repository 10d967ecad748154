/*
 * Shows one user's profile: createIntent puts the user id and name in extras, and onCreate reads
 * them back, titles the action bar with the name and asks the profile container to load that user.
 * Without a user id the screen shows a toast and closes. Back presses go to the container first.
 */
package com.weldero.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.profile.view.ProfileContainer;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

public class ProfileActivity extends SrFragmentActivity {

    private static final AndroidLogger Log = AndroidLogger.get(ProfileActivity.class);

    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_NAME = "name";

    @InjectView(R.id.profile_container)
    protected ProfileContainer mProfileContainer;

    /**
     * Both extras come from the same row data object, so the receiving screen reads the id and
     * name under the same keys.
     */
    public static Intent createIntent(Context context, DbUserRowData userRowData) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userRowData.getUserId());
        intent.putExtra(EXTRA_NAME, userRowData.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.inject(this);

        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // Returns right after finish so loadUser never runs with a null id.
        if (userId == null) {
            Log.wtf("Failed to find User ID in Extras");
            SrNotificationManager.toastOnMain(this, "Failed to load user");
            finish();
            return;
        }

        String name = getIntent().getStringExtra(EXTRA_NAME);
        // A null or empty name keeps the action bar's existing title.
        if (!TextUtils.isEmpty(name)) {
            getSupportActionBar().setTitle(name);
        }

        mProfileContainer.loadUser(userId);
    }

    @Override
    public void onBackPressed() {
        // The container handles back first; the activity's default back behaviour runs only when
        // it returns false.
        boolean handled = mProfileContainer.onBackPressed();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return defaultOnLoginStateChanged(loginModel);
    }
}

/*
 * Hosts a ProfilePagerFragment for either the signed-in user or another user. The static factories
 * put an isMe flag, an optional user id and an optional page position into the intent. onCreate
 * reads those extras back, chooses meInstance or otherUserInstanceAtPage, and swaps the result
 * into R.id.content. Login changes arrive through an Otto @Subscribe method and go to the default
 * handling.
 */
package com.weldero.app.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.user.ProfilePage;
import com.weldero.app.user.fragment.ProfilePagerFragment;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

public class DeprProfileActivity extends SrFragmentActivity {

    /**
     * These keys are shared by the intent factories and onCreate, so both sides must use the same
     * strings.
     */
    private static final String EXTRA_IS_ME = "isMe";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_PAGE_POSITION = "pagePosition";

    /**
     * Stores no user id or page, because onCreate builds the "me" pager whenever isMe is true.
     */
    public static Intent createIntentForMe(Context context) {
        Intent intent = new Intent(context, DeprProfileActivity.class);
        intent.putExtra(EXTRA_IS_ME, true);
        return intent;
    }

    /**
     * Stores no page extra, so onCreate opens this user's pager at position 0.
     */
    public static Intent createIntentForOtherUser(Context context, String otherUserId) {
        Intent intent = new Intent(context, DeprProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        intent.putExtra(EXTRA_IS_ME, false);
        return intent;
    }

    public static Intent createIntentForOtherUserAtPage(Context context,
                                                        String otherUserId,
                                                        ProfilePage profilePage) {

        Intent intent = new Intent(context, DeprProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        intent.putExtra(EXTRA_IS_ME, false);
        // The page is turned into a position here with the not-me flag (false), which matches the
        // otherUserInstanceAtPage path that onCreate takes for this intent.
        int pagePosition = ProfilePagerFragment.getPagePosition(false, profilePage);
        intent.putExtra(EXTRA_PAGE_POSITION, pagePosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_act);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // If the extra is missing it defaults to false, so such an intent is treated as another
        // user's profile.
        Boolean isMe = getIntent().getBooleanExtra(EXTRA_IS_ME, false);

        if (isMe) {
            ProfilePagerFragment mePagerFragment = ProfilePagerFragment.meInstance();
            showPagerFragment(mePagerFragment);
        }
        else {
            // Position falls back to 0 when no page was stored. getStringExtra gives null if the
            // user id extra is absent.
            int pagePosition = getIntent().getIntExtra(EXTRA_PAGE_POSITION, 0);
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            ProfilePagerFragment otherPagerFragment =
                    ProfilePagerFragment.otherUserInstanceAtPage(userId, pagePosition);
            showPagerFragment(otherPagerFragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Uses replace rather than add, so recreating the activity swaps out the fragment already in
     * R.id.content. The transaction is not added to the back stack, so back leaves the activity.
     */
    private void showPagerFragment(ProfilePagerFragment profilePagerFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, profilePagerFragment).commit();
    }

    @Subscribe
    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return defaultOnLoginStateChanged(loginModel);
    }

}

package com.weldero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.request.fragment.InviteFriendsFragment;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Invite Friends: the invite texts come from the backend and go out by email or tweet. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void emailAndTweetInvitesCarryTheBackendsTexts() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_invite));
        AppHost.settle(main);
        ListView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            list = fragment instanceof InviteFriendsFragment ? (ListView) fragment.getView().findViewById(android.R.id.list) : list;
        }
        final ListView invites = list;
        AppHost.waitFor("the invite rows", () -> invites.getAdapter() != null);
        // The device has no text messaging app, so there is no SMS row.
        assertEquals("Email\nTweet\n", AppHost.visibleTexts(list, new StringBuilder()).toString());
        assertEquals(200, backend.lastRequest("GET", "invites/invite").status);

        AppHost.tapRow(list, "Email");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Join me on Weldero", email.getStringExtra(Intent.EXTRA_SUBJECT));

        AppHost.tapRow(list, "Tweet");
        Intent tweet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertTrue(tweet.getDataString(), tweet.getDataString().startsWith("http://www.twitter.com/intent/tweet?text=I'm using Weldero"));
    }
}

/*
 * Checks the drawer's invite screen: the rows it lists after loading the invite texts from the
 * backend, and the intent each row starts. Before signing in, the test registers a messaging app
 * with Robolectric's package manager. It then opens the invite fragment from the drawer and finds
 * its list among the main activity's fragments. Each row tap is checked through the next activity
 * the main activity started.
 */
package com.weldero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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
import org.robolectric.RuntimeEnvironment;

/** The drawer's Invite Friends: the invite texts come from the backend and go out by email, text message or tweet. */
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
    public void emailTextMessageAndTweetInvitesCarryTheBackendsTexts() throws Exception {
        // The device has a text messaging app, so the SMS row shows.
        ResolveInfo messaging = new ResolveInfo();
        messaging.activityInfo = new ActivityInfo();
        messaging.activityInfo.packageName = "com.example.messaging";
        messaging.activityInfo.name = "com.example.messaging.Compose";
        // Once the package manager resolves the SMS view intent, the invite screen offers the Text
        // Message row.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms"), messaging);
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_invite));
        AppHost.settle(main);
        ListView list = null;
        // Keeps the list of the last InviteFriendsFragment found among the main activity's
        // fragments; list stays null if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            list = fragment instanceof InviteFriendsFragment ? (ListView) fragment.getView().findViewById(android.R.id.list) : list;
        }
        final ListView invites = list;
        // The adapter is set once the invite texts have loaded.
        AppHost.waitFor("the invite rows", () -> invites.getAdapter() != null);
        // An exact match: three rows in this order, each text followed by a newline.
        assertEquals("Email\nText Message\nTweet\n", AppHost.visibleTexts(list, new StringBuilder()).toString());
        // The invite texts were fetched with a GET that answered 200.
        assertEquals(200, backend.lastRequest("GET", "invites/invite").status);

        AppHost.tapRow(list, "Email");
        // The email row starts a chooser, and the email intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Join me on Weldero", email.getStringExtra(Intent.EXTRA_SUBJECT));

        AppHost.tapRow(list, "Text Message");
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The sms_body extra carries the message text the backend supplied.
        assertEquals("I'm using Weldero to see the people around me. Join me!", sms.getStringExtra("sms_body"));

        AppHost.tapRow(list, "Tweet");
        Intent tweet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // The tweet is a view intent on a web address whose text parameter starts with the invite
        // text.
        assertTrue(tweet.getDataString(), tweet.getDataString().startsWith("http://www.twitter.com/intent/tweet?text=I'm using Weldero"));
    }
}

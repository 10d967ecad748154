package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.fragment.PostMapFragment;
import com.weldero.app.user.view.DeprSocialPostRowView;
import com.weldero.app.user.view.NetworkSelectorIcon;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Another user's Social tab (Ben: a tweet, and a Facebook post with a check-in): the posts by
 * network, their likes, comments and check-in map.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserSocialTest {

    /**
     * Message texts used to find each post's row and to wait for it.
     */
    private static final String TWEET = "New rig is up and running";
    private static final String CHECKIN_POST = "Lunch by the river";

    private StandInBackend backend;
    private Activity profile;

    @Before
    public void openBensSocialTab() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        profile = AppHost.start(DeprProfileActivity.class,
                DeprProfileActivity.createIntentForOtherUserAtPage(main, "101", ProfilePage.SOCIAL));
        // The check-in post is waited for before any test runs, so its row exists when tests look
        // it up.
        waitForText(profile.getWindow().getDecorView(), CHECKIN_POST);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private static String shown(View view) {
        return AppHost.visibleTexts(view, new StringBuilder()).toString();
    }

    private static void waitForText(final View view, final String text) throws Exception {
        AppHost.waitFor("\"" + text + "\" on screen", () -> shown(view).contains(text));
    }

    /** The first view under the root of that class that shows the text (any text if null). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Pre-order search: the root is tested before its children, so an enclosing match wins
        // over a nested one. Only the node's own visibility is checked, not its parents'.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE
                && (text == null || shown(root).contains(text))) {
            return type.cast(root);
        }
        // Children are searched in index order, and the first match found is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looked up afresh on each call, so it answers null once the row has left the screen, which
     * the filter wait relies on.
     */
    private DeprSocialPostRowView post(String message) {
        return find(profile.getWindow().getDecorView(), DeprSocialPostRowView.class, message);
    }

    @Test
    public void postsFilterByNetworkAndALikeAndACommentAreSentAndShown() throws Exception {
        View decor = profile.getWindow().getDecorView();
        assertTrue(shown(decor).contains(TWEET));

        // Ben's networks are Twitter and Facebook; turning Twitter off leaves the Facebook post.
        NetworkSelectorView networks = find(decor, NetworkSelectorView.class, null);
        // One selector icon per network, with Twitter at index 0.
        assertEquals(2, networks.getChildCount());
        NetworkSelectorIcon twitter = (NetworkSelectorIcon) networks.getChildAt(0);
        assertEquals(SocialNetworkType.TWITTER, twitter.getSocialNetworkType());
        // The tap turns Twitter off; the tweet's row is polled until it is gone, while the
        // Facebook post stays.
        twitter.performClick();
        AppHost.waitFor("the tweet to go", () -> post(TWEET) == null);
        assertTrue(shown(decor).contains(CHECKIN_POST));

        post(CHECKIN_POST).findViewById(R.id.post_row_like).performClick();
        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v1/facebook/f-1012/like").status);
        // The like raises the count from 5 to 6 and turns the label to Unlike.
        AppHost.waitFor("the like shown", () -> shown(post(CHECKIN_POST)).contains("6 Likes"));
        assertTrue(shown(post(CHECKIN_POST)).contains("Unlike"));
        post(CHECKIN_POST).findViewById(R.id.post_row_like).performClick();
        // A second tap sends unlike, taking the count back to 5 and removing the Unlike label.
        assertEquals(200, AppHost.waitForRequest(backend, "POST", "v1/facebook/f-1012/unlike").status);
        AppHost.waitFor("the unlike shown", () -> shown(post(CHECKIN_POST)).contains("5 Likes"));
        assertFalse(shown(post(CHECKIN_POST)).contains("Unlike"));

        // Tapping Twitter again brings the tweet back, so its comment button can be reached.
        twitter.performClick();
        waitForText(decor, TWEET);
        post(TWEET).findViewById(R.id.post_row_comment).performClick();
        // The comment dialog loads its existing comments, so it is polled until one of them shows.
        AppHost.waitFor("the comments", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Looks great"));
        Dialog comments = ShadowDialog.getLatestDialog();
        ((TextView) comments.findViewById(R.id.send_message_bar_text)).setText("Nice welds");
        comments.findViewById(R.id.send_message_bar_btn).performClick();

        Recorded sent = AppHost.waitForRequest(backend, "POST", "v1/twitter/t-1011/comments");
        assertTrue(sent.body, sent.body.contains("Nice welds"));
        // The sent comment must appear in the dialog while the existing one stays.
        waitForText(comments.getWindow().getDecorView(), "Nice welds");
        assertTrue(shown(comments.getWindow().getDecorView()).contains("Looks great"));
    }

    @Test
    public void checkinOfAPostOpensItsMap() throws Exception {
        post(CHECKIN_POST).findViewById(R.id.profile_post_row_checkin_container).performClick();
        AppHost.settle(profile);
        // The check-in map fragment is found in the content container.
        PostMapFragment map = (PostMapFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // The markers are read by reflection from a field named markers on the map object, and
        // polled until at least one is present.
        AppHost.waitFor("the place marker", () -> !ReflectionHelpers.<List<Marker>>getField(map.getMap(), "markers").isEmpty());
        Marker place = ReflectionHelpers.<List<Marker>>getField(map.getMap(), "markers").get(0);
        // The first marker must sit at the check-in place, to within 1e-6 degrees.
        assertEquals(38.9010, place.getPosition().latitude, 1e-6);
        assertEquals(-77.0380, place.getPosition().longitude, 1e-6);
    }
}

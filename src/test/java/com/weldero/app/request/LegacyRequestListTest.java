/*
 * Opens the requests list through the app's deep link after signing in, checks the rows for
 * received and sent requests, and approves one. Setup prepares the backend's messaging state
 * before the app signs in. The row helper searches only laid-out rows, so the test scrolls with
 * setSelection and settles before looking further down. A new request is then added to the backend
 * state and a pull to refresh fetches it.
 */
package com.weldero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.weldero.app.NotificationLaunchActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The legacy requests list a weldero://open?screen=requests link opens, with its own approve. */
@RunWith(RobolectricTestRunner.class)
public class LegacyRequestListTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
        // Prepares the messaging part of the backend state before any screen loads.
        MessagingHandlers.messaging(backend.state());
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private static String texts(View view) {
        return AppHost.visibleTexts(view, new StringBuilder()).toString();
    }

    /** The list's laid-out row showing the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message includes the list's visible text, to show what was there instead.
        throw new AssertionError("No row shows " + text + " in " + texts(list));
    }

    @Test
    public void theRequestsLinkListsReceivedAndSentRequestsAndApprovesOne() throws Exception {
        SignIn.toMainScreen(backend);
        // The launch activity takes the link, and startedActivity returns the screen it started.
        AppHost.start(NotificationLaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("weldero://open?screen=requests")));
        Activity main = AppHost.startedActivity();
        // The list is looked up inside list_view_wrapper.
        ListView list = (ListView) main.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        // A known requester's name showing means the requests have loaded.
        AppHost.waitFor("the requests", () -> texts(list).contains("Diego Alvarez"));

        // Received and pending: the user answers.
        View chloe = row(list, "Friend Request From Chloe Nguyen");
        // A received pending request shows approve and ignore buttons.
        assertTrue(chloe.findViewById(R.id.request_row_approve_btn).isShown());
        assertTrue(row(list, "Profile Request From Diego Alvarez").findViewById(R.id.request_row_ignore_btn).isShown());

        chloe.findViewById(R.id.request_row_approve_btn).performClick();
        // Approving sends a PUT for request r1; the wait also needs a toast to have appeared.
        AppHost.waitFor("the answer", () -> backend.lastRequest("PUT", "v1/requests/r1/approve") != null
                && ShadowToast.getLatestToast() != null);

        assertEquals(200, backend.lastRequest("PUT", "v1/requests/r1/approve").status);
        assertEquals("Request Approved", ShadowToast.getTextOfLatestToast());
        // The row's status must change to the accepted text.
        AppHost.waitFor("the row's status", () -> texts(row(list, "Chloe Nguyen")).contains("You accepted"));
        // The backend must now mark user 102 as a friend.
        assertTrue(backend.state().person("102").friend);

        // Sent, further down: the other person answers.
        list.setSelection(list.getCount() - 1);
        AppHost.settle(main);
        View farid = row(list, "Friend Request To Farid Haddad");
        assertTrue(texts(farid), texts(farid).contains("Waiting for a reply"));
        // A sent request shows no approve button.
        assertFalse(farid.findViewById(R.id.request_row_approve_btn).isShown());

        // Meanwhile Emma sends one: a pull asks the backend again and lists it.
        MessagingHandlers.receiveRequest(backend.state(), "104", "friend", "Hi Sam, it's Emma");
        // Scrolls back to the top before the pull gesture.
        list.setSelection(0);
        AppHost.settle(main);
        // The pull asks the backend again, and the wait below needs the new sender's name to show.
        AppHost.pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.list_view_wrapper).findViewById(R.id.swipe_refresh_layout));
        AppHost.waitFor("the new request", () -> texts(list).contains("Emma Brooks"));
    }
}

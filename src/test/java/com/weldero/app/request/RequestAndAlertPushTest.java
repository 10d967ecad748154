/*
 * Drives push messages through the app under Robolectric and checks the notifications they raise
 * and what their actions change on the backend. Each test signs in to the main screen against a
 * fresh backend. It builds a request or alert push from the backend's state with MessagingHandlers
 * and delivers it with Push. It then polls with AppHost.waitFor until the notification or the
 * backend's request list shows the effect. lastRequest reads the newest entry of that list, so
 * tests that deliver two requests see the second one.
 */
package com.weldero.app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.ListView;

import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pushes of requests (with their Approve / Ignore actions) and of connection alerts. */
@RunWith(RobolectricTestRunner.class)
public class RequestAndAlertPushTest {

    /**
     * Started anew before each test and closed after it, so no backend state carries from one test
     * to the next.
     */
    private StandInBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = AppHost.startBackend();
        SignIn.toMainScreen(backend);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** Emma sends the user a friend request; its push arrives and its notification shows. */
    private Notification requestFromEmma() throws Exception {
        // Delivery doesn't raise the notification at once, so it is polled for by title and then
        // looked up again to be returned.
        Push.deliver(MessagingHandlers.receiveRequest(backend.state(), "104", "friend", "Hi Sam, it's Emma"));
        AppHost.waitFor("the request notification", () -> Push.notification("Friend Request") != null);
        return Push.notification("Friend Request");
    }

    private MessagingHandlers.Request lastRequest() {
        // Reads under the state object's monitor, so code that locks the same object can't change
        // the list mid-read; on an empty list get(-1) throws, so call it only after a request was
        // delivered.
        synchronized (backend.state()) {
            java.util.List<MessagingHandlers.Request> requests = MessagingHandlers.messaging(backend.state()).requests;
            return requests.get(requests.size() - 1);
        }
    }

    @Test
    public void approvingFromTheRequestNotificationAnswersTheRequestAndRemovesIt() throws Exception {
        Notification notification = requestFromEmma();
        assertEquals("Hi Sam, it's Emma", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The action runs through the app and reaches the backend later, so the approval is
        // awaited on the stored request rather than asserted at once.
        Push.tapAction(notification, "Approve");
        AppHost.waitFor("the approval", () -> lastRequest().status == 2);

        // Besides the status change, approving marks the sender as a friend in the backend state.
        assertTrue(backend.state().person("104").friend);
        // Answering also removes the notification; this is awaited rather than checked at once.
        AppHost.waitFor("the notification to go", () -> Push.notification("Friend Request") == null);
    }

    @Test
    public void theSecondRequestNotificationsActionAnswersTheSecondRequest() throws Exception {
        requestFromEmma();
        // Kept so its status can be checked after the second request is answered.
        MessagingHandlers.Request first = lastRequest();
        Push.deliver(MessagingHandlers.receiveRequest(backend.state(), "105", "chat", "Hi Sam, Farid here"));
        AppHost.waitFor("the second notification", () -> Push.notification("Chat Request") != null);

        // The action on the second notification must touch only the newest request; the first
        // one's status stays 1, as asserted below.
        Push.tapAction(Push.notification("Chat Request"), "Ignore");
        AppHost.waitFor("the second request's ignore", () -> lastRequest().status == 4);
        assertEquals(1, first.status);
    }

    @Test
    public void theRequestNotificationOpensTheRequestsWhereItCanBeIgnored() throws Exception {
        // Sending the notification's content intent starts the activity it points at, which
        // startedActivity then returns.
        requestFromEmma().contentIntent.send();
        Activity main = AppHost.startedActivity();
        ListView list = (ListView) main.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        AppHost.waitFor("the request row", () -> AppHost.visibleTexts(list, new StringBuilder()).toString().contains("Emma Brooks"));

        // Keeps the last row whose texts include the sender's name; if none matches, row stays
        // null and the click below throws.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i), new StringBuilder()).toString().contains("Emma Brooks")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.request_row_ignore_btn).performClick();
        AppHost.waitFor("the ignore", () -> lastRequest().status == 4);
    }

    @Test
    public void anAlertPushNotifiesWhoOfTheConnectionIsNearby() throws Exception {
        // The alert is built from the backend state for the id "2"; its notification text must be
        // the single name asserted below.
        Push.deliver(MessagingHandlers.alertPush(backend.state(), "2"));
        AppHost.waitFor("the alert notification", () -> Push.notification("Friends Nearby") != null);

        Notification alert = Push.notification("Friends Nearby");
        assertEquals("Ben", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An alert raises only its own notification, not a request one.
        assertNull(Push.notification("Friend Request"));
    }
}

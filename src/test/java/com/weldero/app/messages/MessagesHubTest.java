/*
 * Tests the messages hub and provides helpers that the chat tests reuse. openHub signs in and taps
 * the messages button, tapTab clicks a tab by its title, row finds a laid-out row by its text, and
 * page picks the pager child for chats or requests. The two tests check the chat list's order and
 * the styling of unread chats. They also check that approving a received request reaches the
 * backend, shows a toast and the row's status, and marks the person as a friend.
 */
package com.weldero.app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.messages.activity.MessagesActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The messages hub: the user's chats and requests, opened from the main screen's messages button. */
@RunWith(RobolectricTestRunner.class)
public class MessagesHubTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
        MessagingHandlers.messaging(backend.state());
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** Signs in, taps the main screen's messages button and returns the hub it opens. */
    static MessagesActivity openHub(StandInBackend backend) throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        main.findViewById(R.id.messages_actionview_button).performClick();
        // The hub is taken from AppHost.startedActivity, so the click must start it as the next
        // activity.
        return (MessagesActivity) AppHost.startedActivity();
    }

    /** A tap on the hub's tab with that title. */
    static void tapTab(Activity hub, String title) {
        // The strip's first child holds the tab views. Each tab is cast to TextView and matched
        // ignoring case, so the caller's title need not follow the case shown on screen.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.messages_tab_strip)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equalsIgnoreCase(title)) {
                tabs.getChildAt(i).performClick();
                AppHost.settle(hub);
                return;
            }
        }
        // An AssertionError instead of a silent return makes a missing tab fail the test at this
        // point.
        throw new AssertionError("No tab " + title);
    }

    /** The list's row showing the text, among its laid-out rows. */
    static View row(ListView list, String text) {
        // Only rows that are laid out are children of the list, so a row scrolled out of view is
        // not found. The first row containing the text wins, and the match is on a substring.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i), new StringBuilder()).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** The list of the hub's page (0 chats, 1 requests). */
    static ListView page(Activity hub, int page) {
        // Pages are told apart by type: a RequestsListView child answers page 1, and the first
        // child of any other type answers any other page number. This relies on the pager holding
        // one page of each kind.
        ViewGroup pager = (ViewGroup) hub.findViewById(R.id.messages_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            boolean requests = child instanceof com.weldero.app.messages.view.RequestsListView;
            if (requests == (page == 1)) {
                return (ListView) child.findViewById(android.R.id.list);
            }
        }
        throw new AssertionError("No page " + page);
    }

    @Test
    public void theHubListsTheChatsNewestFirstWithTheUnreadOneInBold() throws Exception {
        MessagesActivity hub = openHub(backend);
        String tabs = AppHost.visibleTexts(hub.findViewById(R.id.messages_tab_strip), new StringBuilder()).toString();
        // Uppercasing first makes the check independent of the case in which the tabs display
        // their titles.
        assertEquals("MESSAGES\nREQUESTS\n", tabs.toUpperCase());

        ListView chats = page(hub, 0);
        String texts = AppHost.visibleTexts(chats, new StringBuilder()).toString();
        // Newest first is checked by the unread chat's preview appearing before the other chat's
        // preview in the flattened text, and the whole text is the failure message.
        assertTrue(texts, texts.indexOf("Chloe Nguyen\nLunch today?") < texts.indexOf("Ben Carter\nYes, in hall B"));
        TextView unreadName = (TextView) row(chats, "Chloe Nguyen").findViewById(R.id.chat_row_name);
        TextView readName = (TextView) row(chats, "Ben Carter").findViewById(R.id.chat_row_name);
        // The unread row is told apart only by having a different typeface from the read row.
        assertNotEquals(readName.getTypeface(), unreadName.getTypeface());
    }

    @Test
    public void approvingAReceivedFriendRequestAnswersItAndShowsItsStatus() throws Exception {
        MessagesActivity hub = openHub(backend);
        tapTab(hub, "Requests");
        ListView requests = page(hub, 1);
        // The test waits for rows to appear on the requests page before looking one up.
        AppHost.waitFor("the requests", () -> requests.getChildCount() > 0);
        View chloe = row(requests, "Chloe Nguyen");
        assertTrue(chloe.findViewById(R.id.request_row_approve_btn).isShown());

        chloe.findViewById(R.id.request_row_approve_btn).performClick();
        // The condition holds only once both the approve PUT has been recorded and a toast exists.
        AppHost.waitFor("the answer", () -> backend.lastRequest("PUT", "v1/requests/r1/approve") != null
                && ShadowToast.getLatestToast() != null);

        assertEquals(200, backend.lastRequest("PUT", "v1/requests/r1/approve").status);
        assertEquals("Request Approved", ShadowToast.getTextOfLatestToast());
        assertTrue(chloe.findViewById(R.id.request_row_status).isShown());
        // The backend's state is checked too, so the approval must change the person's friend flag
        // and not just the row's look.
        assertTrue(backend.state().person("102").friend);
    }
}

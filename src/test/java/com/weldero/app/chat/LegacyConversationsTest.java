/*
 * Drives the drawer's Messages page and the legacy chat push against a test backend whose
 * messaging data is prepared in setup. The first test opens the conversation list and follows a
 * row into the chat. The second adds a conversation on the backend and checks that pull-to-refresh
 * reads the list again and shows it. The third delivers a push, opens its notification and sends a
 * reply through the thread. Helpers flatten a view tree's visible texts into one string, find a
 * fragment of a class anywhere in a nested fragment tree, count the list's GET requests and pick
 * the legacy notification by title and target.
 */
package com.weldero.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.chat.fragment.ConversationListFragment;
import com.weldero.app.login.SignIn;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Messages (legacy conversations) and the legacy chat push with its thread. */
@RunWith(RobolectricTestRunner.class)
public class LegacyConversationsTest {

    private StandInBackend backend;

    @Before
    public void startBackend() {
        backend = AppHost.startBackend();
        // Runs in setup before any sign-in, so the names the tests wait for, such as Chloe Nguyen
        // and Ben Carter, are already in the backend state when the app first asks.
        MessagingHandlers.messaging(backend.state());
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private static String texts(android.view.View view) {
        // Most checks use contains on this string; one compares it exactly, which shows each text
        // ends with a newline.
        return AppHost.visibleTexts(view, new StringBuilder()).toString();
    }

    /** The fragment of that class among these and their children. */
    static Fragment find(List<Fragment> fragments, Class<?> type) {
        // A null list, as from a fragment manager with no fragments, is treated as empty rather
        // than failing.
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // Null entries are skipped, and a fragment of another class has its child fragments
            // searched before its next sibling, so the first match in depth-first order is
            // returned.
            Fragment found = fragment == null ? null : type.isInstance(fragment) ? fragment
                    : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        // Null when no fragment of that class exists at any depth; callers dereference the result
        // directly.
        return null;
    }

    @Test
    public void theDrawersMessagesListTheConversationsAndOneOpensTheChatOnTheProfile() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        // The row is found by the localized Messages label, so the test follows the string
        // resource rather than a position.
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_messages));
        AppHost.settle(main);
        // find searches nested fragments, which lets the list fragment be reached wherever it sits
        // in the main screen's fragment tree.
        final ListView conversations = (ListView) find(main.getSupportFragmentManager().getFragments(),
                ConversationListFragment.class).getView().findViewById(android.R.id.list);
        // Waiting on Chloe Nguyen marks the list as loaded; Ben Carter is then checked without
        // waiting, so both rows must arrive in the same load.
        AppHost.waitFor("the conversations", () -> texts(conversations).contains("Chloe Nguyen"));
        assertTrue(texts(conversations), texts(conversations).contains("Ben Carter"));

        // Ben is a friend: his profile's chat page is the chat.
        AppHost.tapRow(conversations, "Ben Carter");
        // The chat list view exists only once Ben's profile chat page is shown, so the null check
        // guards the texts call.
        AppHost.waitFor("the chat on Ben's profile", () -> main.findViewById(R.id.chat_message_container_list) != null
                && texts(main.findViewById(R.id.chat_message_container_list)).contains("Yes, in hall B"));
        // The exact string checks both messages, oldest first, with nothing else in the container.
        assertEquals("Are you at the conference?\nYes, in hall B\n", texts(main.findViewById(R.id.chat_message_container_list)));
    }

    /** The GET requests of the legacy conversation list the backend received. */
    private int conversationListReads() {
        int reads = 0;
        for (Recorded request : backend.requests()) {
            // Only GETs on exactly this path count, each adding one; other methods or paths on the
            // same resource add zero.
            reads += request.method.equals("GET") && request.path.equals("v1/users/0/conversations/") ? 1 : 0;
        }
        return reads;
    }

    @Test
    public void aPullOnTheDrawersMessagesAsksAgainAndShowsANewConversation() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_messages));
        AppHost.settle(main);
        View page = find(main.getSupportFragmentManager().getFragments(), ConversationListFragment.class).getView();
        final ListView conversations = (ListView) page.findViewById(android.R.id.list);
        AppHost.waitFor("the conversations", () -> texts(conversations).contains("Chloe Nguyen"));
        // Settling before the count lets the first load finish, so the baseline already includes
        // its read.
        AppHost.settle(main);
        int reads = conversationListReads();

        // Meanwhile Emma starts a chat with the user.
        MessagingHandlers.startChat(backend.state(), "104", "Hi Sam, it's Emma");
        // The new chat was added to the backend after that first load, so Emma Brooks can only
        // appear through the read this pull starts.
        AppHost.pullToRefresh((SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_layout));

        AppHost.waitFor("the new conversation", () -> texts(conversations).contains("Emma Brooks"));
        // Strictly greater: the pull must have caused at least one more GET of the list than the
        // baseline.
        assertTrue(conversationListReads() > reads);
    }

    /** The legacy chat's notification with that title: it opens the main screen (the new chat's opens the chat). */
    private static Notification legacyNotification(String title) {
        for (Notification notification : Push.notifications()) {
            CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            // Matching on both the title and the content intent's target class (MainActivity)
            // keeps this from returning another notification with the same title.
            if (shown != null && shown.toString().equals(title) && MainActivity.class.getName().equals(
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName())) {
                return notification;
            }
        }
        // Null when nothing matches, which lets waitFor poll this until the push has been shown.
        return null;
    }

    @Test
    public void aLegacyChatPushOpensTheThreadWhereTheUserReplies() throws Exception {
        SignIn.toMainScreen(backend);
        // The push is built from the backend state for conversation c-ben, so the thread that
        // opens is that conversation.
        Push.deliver(MessagingHandlers.legacyChatPush(backend.state(), "c-ben", "Still in hall B?"));
        AppHost.waitFor("the notification", () -> legacyNotification("Ben Carter") != null);
        assertEquals("Still in hall B?", legacyNotification("Ben Carter").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent stands for the user's tap; startedActivity then returns the
        // activity it launched.
        legacyNotification("Ben Carter").contentIntent.send();
        Activity main = AppHost.startedActivity();
        AppHost.waitFor("the thread", () -> main.findViewById(R.id.chat_message_list) != null
                && texts(main.findViewById(R.id.chat_message_list)).contains("Still in hall B?"));
        String thread = texts(main.findViewById(R.id.chat_message_list));
        // The thread must not hold Are you coming, and the earlier Yes, in hall B must come before
        // the pushed message.
        assertTrue(thread, thread.indexOf("Are you coming") < 0 && thread.indexOf("Yes, in hall B") < thread.indexOf("Still in hall B?"));

        ((EditText) main.findViewById(R.id.send_message_bar_text)).setText("Yes, come over");
        main.findViewById(R.id.send_message_bar_btn).performClick();
        // lastRequest is null until the POST is recorded, so waiting on it comes before reading
        // its status.
        AppHost.waitFor("the reply", () -> backend.lastRequest("POST", "v1/conversations/c-ben/messages/send") != null);
        assertEquals(200, backend.lastRequest("POST", "v1/conversations/c-ben/messages/send").status);
        // The reply is awaited in the thread after the server has accepted the send.
        AppHost.waitFor("the reply in the thread", () -> texts(main.findViewById(R.id.chat_message_list)).contains("Yes, come over"));
    }
}

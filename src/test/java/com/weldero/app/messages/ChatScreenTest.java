/*
 * Exercises a single chat and the compose flow against the backend with its messaging handlers
 * installed. Both tests start from MessagesHubTest.openHub, which signs in and opens the hub. The
 * first writes a live message into an existing chat and opens that chat from the hub. It then
 * checks the merged history, the read receipts published on PubNub, sending a reply, and the hub
 * showing the chat as read. The second opens compose, narrows the contacts by a search, starts a
 * chat and sends a message into it.
 */
package com.weldero.app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.messages.activity.ChatMessageListActivity;
import com.weldero.app.messages.activity.MessagesActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.PubnubStandIn;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat: its history, a message arriving live, read receipts, and sending; compose finds the contact by search. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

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

    /**
     * Flattens the visible texts under the view with that id; each text ends in a newline, which
     * is why the assertions compare against strings ending in a newline.
     */
    private static String texts(Activity activity, int id) {
        return AppHost.visibleTexts(activity.findViewById(id), new StringBuilder()).toString();
    }

    @Test
    public void aLiveMessageIsReadInTheChatWhichSendsReceiptsAndTheUsersReply() throws Exception {
        MessagesActivity hub = MessagesHubTest.openHub(backend);
        ListView chats = MessagesHubTest.page(hub, 0);
        // The message is written after the hub has opened, so it reaches the app live rather than
        // in the first load. Its id is kept to match against the first receipt.
        MessagingHandlers.Message live = MessagingHandlers.write(backend.state(), "c-chloe", "Are you coming?");
        AppHost.waitFor("the live message in the list", () -> texts(hub, R.id.messages_pager).contains("Are you coming?"));

        AppHost.tapRow(chats, "Chloe Nguyen");
        ChatMessageListActivity chat = (ChatMessageListActivity) AppHost.startedActivity();
        assertEquals("Chloe Nguyen", chat.getSupportActionBar().getTitle());
        AppHost.waitFor("the history", () -> texts(chat, R.id.chat_message_container_list).contains("Lunch today?"));
        // History comes first and the live message last. These three lines match the three
        // receipts awaited below.
        assertEquals("Hi Sam!\nLunch today?\nAre you coming?\n", texts(chat, R.id.chat_message_container_list));
        // Each unread message gets its receipt, those that came while the app wasn't running too.
        AppHost.waitFor("the receipts", () -> AppHost.pubnub().messages("mark_as_read").size() == 3);
        PubnubStandIn.Message receipt = AppHost.pubnub().messages("mark_as_read").get(0);
        // The first receipt names the live message, while the third names the history message m3.
        // The test therefore pins the order of the receipts as well as their count.
        assertEquals(live.id, receipt.payload.getAsJsonObject().get("message_id").getAsString());
        assertEquals("chat-100", receipt.payload.getAsJsonObject().get("recipient_id").getAsString());
        assertEquals("m3", AppHost.pubnub().messages("mark_as_read").get(2).payload.getAsJsonObject().get("message_id").getAsString());
        // The backend's unread counter for the chat must reach zero; publishing the receipts alone
        // is not enough.
        assertEquals(0, MessagingHandlers.messaging(backend.state()).chats.get("c-chloe").unread);

        ((EditText) chat.findViewById(R.id.send_message_bar_text)).setText("See you at noon");
        chat.findViewById(R.id.send_message_bar_btn).performClick();
        AppHost.waitFor("the reply", () -> texts(chat, R.id.chat_message_container_list).endsWith("See you at noon\n"));
        // The reply must also be published on the chat's own channel; the count of four includes
        // what that channel already held.
        AppHost.waitFor("the reply to reach the chat", () -> AppHost.pubnub().messages("c-chloe").size() == 4);

        // Back in the hub, the chat is read.
        chat.finish();
        // A new hub is started after the chat finishes, so its rows are loaded after the reply and
        // the receipts.
        MessagesActivity again = (MessagesActivity) AppHost.start(MessagesActivity.class, new Intent(chat, MessagesActivity.class));
        ListView list = MessagesHubTest.page(again, 0);
        assertTrue(texts(again, R.id.messages_pager).contains("Chloe Nguyen\nYou: See you at noon"));
        TextView name = (TextView) MessagesHubTest.row(list, "Chloe Nguyen").findViewById(R.id.chat_row_name);
        TextView readName = (TextView) MessagesHubTest.row(list, "Ben Carter").findViewById(R.id.chat_row_name);
        // Matching the typeface of a read chat's row shows that the unread styling is gone.
        assertEquals(readName.getTypeface(), name.getTypeface());
    }

    @Test
    public void composeFindsAContactAndStartsAChatWithThem() throws Exception {
        MessagesActivity hub = MessagesHubTest.openHub(backend);
        shadowOf(hub).clickMenuItem(R.id.messages_action_compose);
        Activity search = AppHost.startedActivity();
        // The contacts ListView sits inside list_view_wrapper, hence the lookup in two steps.
        ListView contacts = (ListView) search.findViewById(R.id.list_view_wrapper).findViewById(android.R.id.list);
        AppHost.waitFor("the contacts", () -> AppHost.visibleTexts(contacts, new StringBuilder()).toString().contains("Emma Brooks"));
        // Typing narrows the list, here and on the server.
        AppHost.find(search.getWindow().getDecorView(), SearchView.class).setQuery("brook", false);
        AppHost.waitFor("only Emma listed", () -> AppHost.visibleTexts(contacts, new StringBuilder()).toString().equals("Emma Brooks\n"));
        // The typed text must also reach the server as the search query parameter, not only narrow
        // the list on the device.
        assertEquals("brook", backend.lastRequest("GET", "v1/users/0/contacts").query.get("search"));

        AppHost.tapRow(contacts, "Emma Brooks");
        ChatMessageListActivity chat = (ChatMessageListActivity) AppHost.startedActivity();
        // The search screen finishes once a contact is picked.
        assertTrue(search.isFinishing());
        assertEquals("Emma Brooks", chat.getSupportActionBar().getTitle());
        AppHost.waitFor("the new chat", () -> chat.findViewById(R.id.send_message_bar_btn).isShown());
        // The POST that creates the chat must list only the picked contact's id as its member.
        assertTrue(backend.lastRequest("POST", "v2/chats").body.contains("\"members\":[\"104\"]"));

        ((EditText) chat.findViewById(R.id.send_message_bar_text)).setText("Hello Emma");
        chat.findViewById(R.id.send_message_bar_btn).performClick();
        // The message must be published on the new chat's channel before the test checks the
        // chat's list.
        AppHost.waitFor("the message to reach the chat", () -> AppHost.pubnub().messages("chat-100-104").size() == 1);
        AppHost.waitFor("the message in the chat", () -> texts(chat, R.id.chat_message_container_list).contains("Hello Emma"));
    }

}

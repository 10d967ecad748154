/*
 * Checks that a chat started by someone else reaches the signed-in user as a notification that
 * opens it. Setup installs the messaging handlers on the backend's state before sign-in. The test
 * waits until the app's PubNub client subscribes to the user's channel, then has the backend start
 * a chat. It finds the notification by its sender title, fires its content intent, and checks the
 * chat screen's title and message list.
 */
package com.weldero.app.messages;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.messages.activity.ChatMessageListActivity;
import com.weldero.start.AppHost;
import com.weldero.start.Push;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat someone starts reaches the user live on their own channel, as a notification that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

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

    @Test
    public void aNewChatsFirstMessageIsNotifiedAndTheNotificationOpensTheChat() throws Exception {
        SignIn.toMainScreen(backend);
        // This wait orders the steps: the chat is started only once the app listens on the channel
        // the push arrives on.
        AppHost.waitFor("the user's channel", () -> AppHost.pubnub().isSubscribed("sub-100"));

        MessagingHandlers.startChat(backend.state(), "107", "Hey, are you Sam?");
        AppHost.waitFor("the notification", () -> Push.notification("Hugo Lambert") != null);
        Notification notification = Push.notification("Hugo Lambert");
        // The notification's body text must be the chat's first message, read from the EXTRA_TEXT
        // extra.
        assertEquals("Hey, are you Sam?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.contentIntent.send();
        ChatMessageListActivity chat = (ChatMessageListActivity) AppHost.startedActivity();
        assertEquals("Hugo Lambert", chat.getSupportActionBar().getTitle());
        AppHost.waitFor("the message", () -> AppHost.visibleTexts(chat.findViewById(R.id.chat_message_container_list),
                new StringBuilder()).toString().equals("Hey, are you Sam?\n"));
    }
}

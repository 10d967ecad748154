package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldero.app.MainActivity;
import com.weldero.app.login.SignIn;
import com.weldero.app.user.activity.UserListActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user list of a name search: its counts, then the people it finds. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    private StandInBackend backend;

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    @Test
    public void nameSearchListsThePeopleWithThatName() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        final Activity list = AppHost.start(UserListActivity.class, UserListActivity.createNameIntent(main, "Carter"));
        AppHost.waitFor("the list", () -> AppHost.visibleTexts(list.getWindow().getDecorView(), new StringBuilder())
                .toString().contains("Ben Carter"));

        Recorded counts = backend.lastRequest("GET", "v2/counts/0/");
        assertEquals("Carter", counts.query.get("name"));
        Recorded cards = backend.lastRequest("GET", "v2/usercards");
        assertEquals("Carter", cards.query.get("name"));
        assertTrue(!AppHost.visibleTexts(list.getWindow().getDecorView(), new StringBuilder()).toString().contains("Chloe"));
    }
}

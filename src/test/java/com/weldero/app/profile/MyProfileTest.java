/*
 * Drives the signed-in user's own profile screen against a local backend. Before each test, it
 * signs in, taps the drawer's profile row and waits until the values list shows a value the
 * account holds. Each test then clicks views, waits for the matching request at the backend, and
 * checks the recorded body, the screen, or the backend's state, which is read while synchronized
 * on it. The shown and row helpers read visible text from the whole window or from one list row,
 * so assertions go by what is displayed. The tall screen qualifier gives the list room to lay out
 * its rows, since row searches only laid-out children.
 */
package com.weldero.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.login.SignIn;
import com.weldero.app.profile.activity.MyProfileActivity;
import com.weldero.app.profile.view.ProfileCategoryValueRow;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.ProfileHandlers;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The own profile, opened from the drawer's Profile item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MyProfileTest {

    /**
     * Started before each test and closed after it; request checks and state checks both go
     * through it.
     */
    private StandInBackend backend;
    private MyProfileActivity profile;

    @Before
    public void openFromTheDrawer() throws Exception {
        backend = AppHost.startBackend();
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_profile));
        // The drawer tap starts the profile activity, and startedActivity hands back that new
        // instance for the tests to use.
        profile = (MyProfileActivity) AppHost.startedActivity();
        // Waiting for a value the account holds means the own values have loaded, so each test
        // starts from a filled list.
        AppHost.waitFor("the own values", () -> shown().contains("English"));
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    private String shown() {
        // Joins the text of every visible view under the window's decor view into one string,
        // which tests match by substring.
        return AppHost.visibleTexts(profile.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /** The row of the own values list that shows the value. */
    private ProfileCategoryValueRow row(String value) {
        // Only the list's current child views are searched, not its adapter, so a value scrolled
        // out of the laid-out rows is not found.
        ListView list = (ListView) profile.findViewById(R.id.my_profile_container_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ProfileCategoryValueRow
                    && AppHost.visibleTexts(child, new StringBuilder()).toString().contains(value)) {
                return (ProfileCategoryValueRow) child;
            }
        }
        // Throwing makes a missing row fail the test where it is looked up, rather than as a null
        // dereference later.
        throw new AssertionError("No row shows " + value);
    }

    @Test
    public void aboutTextIsEditedAndStored() throws Exception {
        // The action bar title shows that the drawer opened the own profile screen.
        assertEquals(profile.getString(R.string.title_activity_my_profile), profile.getSupportActionBar().getTitle());
        // The edit button puts the about card into its editable state before text is typed and
        // saved.
        profile.findViewById(R.id.profile_card_my_about_edit_btn).performClick();
        ((TextView) profile.findViewById(R.id.profile_card_my_about_edit)).setText("Rigging and TIG welding");
        profile.findViewById(R.id.profile_card_my_about_save_btn).performClick();

        // waitForRequest blocks until a matching request has arrived, so the body check below runs
        // only after the save has reached the backend.
        Recorded edit = AppHost.waitForRequest(backend, "POST", "v2/profileitems/edit");
        assertTrue(edit.body, edit.body.contains("\"category_id\":31") && edit.body.contains("Rigging and TIG welding"));
        // Checked after the request, so the screen is read once the save has gone out.
        AppHost.waitFor("the stored text", () -> shown().contains("Rigging and TIG welding"));
    }

    @Test
    @Config(qualifiers = "h6000dp")
    public void theAboutTextJobTitleEmployerAndSportsValueHeldShow() throws Exception {
        AppHost.waitFor("the about text, job title and employer",
                () -> shown().contains("Welding inspector, weekend climber.") && shown().contains("Inspector,\nRivera Works"));
        // row throws if no laid-out row shows the value, so this call alone is the assertion.
        row("Running");
    }

    @Test
    public void deletingAValueRemovesItFromTheProfile() throws Exception {
        row("English").findViewById(R.id.profile_category_row_action_delete).performClick();

        Recorded edit = AppHost.waitForRequest(backend, "POST", "v2/profileitems/edit");
        // The delete request must list id 3001 in items_to_delete.
        assertTrue(edit.body, edit.body.contains("\"items_to_delete\":[\"3001\"]"));
        // Once the text has left the screen, the backend account must no longer hold that same id.
        AppHost.waitFor("the list without the value", () -> !shown().contains("English"));
        synchronized (backend.state()) {
            assertTrue(!backend.state().account.values.contains("3001"));
        }
    }

    @Test
    public void headerOpensThePhotosWhereThePhotoIsDeleted() throws Exception {
        ListView list = (ListView) profile.findViewById(R.id.my_profile_container_list);
        // The list's first child is the profile header, and clicking it opens the photo screen.
        list.getChildAt(0).performClick();
        Activity photos = AppHost.startedActivity();
        assertTrue(photos instanceof ChangeProfilePhotoActivity);
        // Robolectric's shadow clicks the options menu item directly; the item shows a
        // confirmation dialog.
        shadowOf(photos).clickMenuItem(R.id.profile_photo_action_delete);
        // getLatestDialog returns the most recently shown dialog, here the delete confirmation.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(200, AppHost.waitForRequest(backend, "DELETE", "v1/photos/photo-100").status);
        // Lets the photo screen handle pending work before the backend state is read.
        AppHost.settle(photos);
        synchronized (backend.state()) {
            // User 100's photo list at the backend must no longer hold photo-100.
            assertTrue(!ProfileHandlers.profiles(backend.state()).of("100").photos.contains("photo-100"));
        }
    }
}

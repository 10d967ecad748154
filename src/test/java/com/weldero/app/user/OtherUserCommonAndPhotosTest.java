/*
 * Opens Ben's profile, user 101, on the About tab against a fresh backend and sign-in before each
 * test, then checks two things reached from that page. One test opens the things-in-common list
 * and reads the text on screen. The other opens the photo gallery from the header and reports one
 * photo. Assertions read visible text, recorded requests and the latest toast.
 */
package com.weldero.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.core.view.PhotoGalleryPageView;
import com.weldero.app.login.SignIn;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From Ben's About page (three photos; Jazz, Technology and English in common with the user):
 * the things in common, and his photo gallery with Report photo.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCommonAndPhotosTest {

    private StandInBackend backend;
    private Activity profile;

    @Before
    public void openBensProfile() throws Exception {
        backend = AppHost.startBackend();
        // The signed-in main screen is needed only as the context of the profile intent.
        profile = AppHost.start(DeprProfileActivity.class,
                DeprProfileActivity.createIntentForOtherUserAtPage(SignIn.toMainScreen(backend), "101", ProfilePage.ABOUT));
        // Waits for the profile GET to reach the backend, then settles so the About views are
        // filled before tests read them.
        AppHost.waitFor("the profile to load", () -> backend.lastRequest("GET", "v1/users/101") != null);
        AppHost.settle(profile);
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /**
     * The category checks depend on a heading and its value appearing one after the other,
     * separated by a newline, in this collected text.
     */
    private String shown() {
        return AppHost.visibleTexts(profile.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    @Test
    public void thingsInCommonListTheSharedValuesUnderTheirCategories() throws Exception {
        View things = profile.findViewById(R.id.profile_about_common_things);
        // The count is checked before the tap, straight from the row on the About page.
        assertEquals("3", ((TextView) things.findViewById(R.id.profile_common_count)).getText().toString());

        things.performClick();
        // The list fills in after the tap, so it is polled until one of the expected values shows.
        AppHost.waitFor("the things in common", () -> shown().contains("Technology"));
        String shown = shown();
        assertTrue(shown, shown.contains("Music\nJazz") && shown.contains("Industry\nTechnology")
                && shown.contains("Languages\nEnglish"));
        // Running must not be listed among the things in common.
        assertFalse(shown, shown.contains("Running"));
    }

    @Test
    public void galleryReportsThePhotoShownWithTheChosenReason() throws Exception {
        ViewGroup header = (ViewGroup) profile.findViewById(R.id.profile_about_photo_pager);
        // Tapping the first photo page found in the header opens the full gallery, which must hold
        // all three photos.
        AppHost.find(header, PhotoGalleryPageView.class).performClick();
        AppHost.settle(profile);
        PhotoGallery gallery = (PhotoGallery) profile.findViewById(R.id.user_profile_photo_gallery);
        assertEquals(3, gallery.getPhotoCount());

        // Position 2 is the third photo, whose content id ends in -3 in the report below.
        gallery.moveToPhoto(2, false);
        profile.findViewById(R.id.user_photo_gallery_report).performClick();
        // Position 1 in the reason list becomes reason_id "1" in the report body.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);

        Recorded report = AppHost.waitForRequest(backend, "POST", "v1/users/101/report");
        assertTrue(report.body, report.body.contains("\"reason_id\":\"1\"") && report.body.contains("\"content_type\":\"image\"")
                && report.body.contains("\"content_id\":\"101-3\""));
        assertEquals("This photo has been flagged as inappropriate", ShadowToast.getTextOfLatestToast());
    }

}

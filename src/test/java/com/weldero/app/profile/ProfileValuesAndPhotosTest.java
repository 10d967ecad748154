/*
 * Checks the own profile's editing flows against the local backend: adding a value from the search
 * suggestions, making a job title and an employer current, and changing the profile photo. Each
 * test signs in itself through openMyProfile, so a test can change the backend's account before
 * the profile loads. The photo tests play the part of other apps: startedForResult takes the last
 * intent the app started, the test writes an image file, and it hands the result back through
 * Robolectric's shadow. answerCrop serves both photo paths. One test recreates the photo screen
 * during the crop and checks that the result still reaches the new instance.
 */
package com.weldero.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.login.SignIn;
import com.weldero.app.profile.activity.MyProfileActivity;
import com.weldero.app.profile.view.MyProfileContainer;
import com.weldero.app.profile.view.ProfileCategoryValueRow;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.app.user.service.UploadPhotoIntentService;
import com.weldero.start.AppHost;
import com.weldero.stubs.server.ProfileHandlers;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The own profile's values added through the profile search and made current, and the profile
 * photo changed: a new one from the gallery, cropped and uploaded, or an existing one chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ProfileValuesAndPhotosTest {

    private StandInBackend backend;
    /**
     * Set by openMyProfile, and null until a test calls it.
     */
    private MyProfileActivity profile;

    @Before
    public void startBackend() {
        // Only the backend starts here, so a test can edit its state before signing in.
        backend = AppHost.startBackend();
    }

    @After
    public void closeApp() {
        AppHost.close(backend);
    }

    /** Signs in and opens My Profile from the drawer. */
    private void openMyProfile() throws Exception {
        MainActivity main = SignIn.toMainScreen(backend);
        AppHost.tapRow((ListView) main.findViewById(R.id.left_drawer_list), main.getString(R.string.drawer_profile));
        profile = (MyProfileActivity) AppHost.startedActivity();
        AppHost.waitFor("the own values", () -> shown().contains("English"));
    }

    private String shown() {
        return AppHost.visibleTexts(profile.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private ListView list() {
        return (ListView) profile.findViewById(R.id.my_profile_container_list);
    }

    private boolean listShown() {
        // True when the profile container's current child is the values list, rather than another
        // view such as the search that an add button opens.
        return ((MyProfileContainer) profile.findViewById(R.id.my_profile_container)).getCurrentView() == list();
    }

    /** The row of the own values list that shows the text, or null. */
    private ProfileCategoryValueRow row(String text) {
        // Only laid-out children are searched.
        for (int i = 0; i < list().getChildCount(); i++) {
            View child = list().getChildAt(i);
            if (child instanceof ProfileCategoryValueRow
                    && AppHost.visibleTexts(child, new StringBuilder()).toString().contains(text)) {
                return (ProfileCategoryValueRow) child;
            }
        }
        // Returning null rather than throwing lets waitFor conditions poll until the row appears.
        return null;
    }

    /** The photo My Profile's header shows first. */
    private String headerPhotoId() {
        // The header is the list's first child; with no current photo in its gallery, the method
        // returns null.
        PhotoGallery gallery = (PhotoGallery) list().getChildAt(0).findViewById(R.id.profile_header_photo_gallery);
        return gallery.getCurrentPhoto() == null ? null : gallery.getCurrentPhoto().getPhotoId();
    }

    /** The job title and employer line of My Profile's header. */
    private TextView headerTitle() {
        return (TextView) list().getChildAt(0).findViewById(R.id.profile_header_name_title);
    }

    /** The header's tap opens the photos screen. */
    private ChangeProfilePhotoActivity openPhotos() throws Exception {
        list().getChildAt(0).performClick();
        return (ChangeProfilePhotoActivity) AppHost.startedActivity();
    }

    /** The intent of the activity the app started last for a result, once it has started one. */
    private Intent startedForResult() throws Exception {
        // Polls until the app has recorded at least one started activity.
        AppHost.waitFor("an activity started", () -> !AppHost.startedIntents().isEmpty());
        List<Intent> started = AppHost.startedIntents();
        Intent intent = started.get(started.size() - 1);
        // Clearing the recorded intents makes the next call wait for a newly started activity
        // instead of returning this one again.
        started.clear();
        return intent;
    }

    /** An image file as a device would hold one. */
    private static void writeImage(File file, int color) throws Exception {
        // A 40 by 40 image filled with one color and saved as PNG at quality 100.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        // Creates any missing parent folders before the file is opened for writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The crop library's activity, as it would end: it writes the cropped square to the output Uri
     * it was given and returns that Uri.
     */
    private static void answerCrop(Activity photos, Intent crop) throws Exception {
        // Fails unless the app launched the crop library's activity.
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        // The crop intent carries its output Uri in EXTRA_OUTPUT, and the cropped image is written
        // to that Uri's file path.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()), Color.BLUE);
        // Delivers RESULT_OK with the same output Uri to the given activity, as the finished crop
        // activity would.
        shadowOf(photos).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    @Test
    public void aValueAddedThroughTheProfileSearchJoinsTheProfile() throws Exception {
        openMyProfile();
        // The add button of the Add College row opens the profile search with college suggestions.
        row("Add College").findViewById(R.id.profile_category_row_action_add).performClick();

        final View search = profile.findViewById(R.id.my_profile_container_search);
        final ViewGroup suggestions = (ViewGroup) search.findViewById(R.id.suggestions_container);
        AppHost.waitFor("the college suggestions",
                () -> AppHost.visibleTexts(suggestions, new StringBuilder()).toString().contains("Georgetown University"));
        // Clicks each suggestion whose visible text contains the wanted college.
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            if (AppHost.visibleTexts(suggestions.getChildAt(i), new StringBuilder()).toString().contains("Georgetown University")) {
                suggestions.getChildAt(i).performClick();
            }
        }

        // The list must be back in front and must show a row for the new value.
        AppHost.waitFor("the profile with the new value", () -> listShown() && row("Georgetown University") != null);
        // Unlike waitForRequest, lastRequest does not wait, so it is read only after the screen
        // shows the result.
        Recorded edit = backend.lastRequest("POST", "v2/profileitems/edit");
        // The edit must name category 13 and the new value.
        assertTrue(edit.body, edit.body.contains("\"category_id\":13") && edit.body.contains("Georgetown University"));
        // The edit must list no item to delete.
        assertTrue(edit.body, !edit.body.contains("items_to_delete\":[\""));
        synchronized (backend.state()) {
            // The backend account must now hold value 1301.
            assertTrue(backend.state().account.values.contains("1301"));
        }
    }

    @Test
    public void aJobTitleAndAnEmployerMadeCurrentAreShownInTheHeader() throws Exception {
        synchronized (backend.state()) {
            // Adding these before sign-in makes them part of the profile when it first loads.
            backend.state().account.values.add("5702");
            backend.state().account.values.add("3202");
        }
        openMyProfile();
        AppHost.waitFor("the job title", () -> row("Foreman") != null);
        // Before the change, the header must not start with the job title.
        assertTrue(!headerTitle().getText().toString().startsWith("Foreman"));
        // The row's current action sends an edit that marks this value current.
        row("Foreman").findViewById(R.id.profile_category_row_action_current).performClick();

        // The wait ends once the list is in front, the header starts with the job title, and the
        // row's current icon is visible.
        AppHost.waitFor("the header with the new title", () -> listShown() && headerTitle().getText().toString().startsWith("Foreman")
                && row("Foreman").findViewById(R.id.profile_category_value_row_current_icon).getVisibility() == View.VISIBLE);
        Recorded edit = backend.lastRequest("POST", "v2/profileitems/edit");
        // The edit must carry category 57, value id 5702 and is_current true.
        assertTrue(edit.body, edit.body.contains("\"category_id\":57") && edit.body.contains("\"category_value_id\":\"5702\"")
                && edit.body.contains("\"is_current\":true"));
        synchronized (backend.state()) {
            assertEquals("Foreman", ProfileHandlers.profiles(backend.state()).of("100").jobTitle);
        }

        AppHost.waitFor("the employer", () -> row("Acme Labs") != null);
        // The same current action on the employer row must change the end of the header line.
        row("Acme Labs").findViewById(R.id.profile_category_row_action_current).performClick();

        AppHost.waitFor("the employer made current", () -> listShown() && headerTitle().getText().toString().endsWith("Acme Labs")
                && row("Acme Labs").findViewById(R.id.profile_category_value_row_current_icon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        openMyProfile();
        ChangeProfilePhotoActivity photos = openPhotos();
        // The add item starts a pick from the device's gallery for a result.
        shadowOf(photos).clickMenuItem(R.id.profile_photo_action_add);

        // The device's gallery hands back the image the user picked.
        Intent pick = startedForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked image lives under the app's external files folder, so the app can read it
        // through a plain file Uri.
        File picked = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gallery/bench.png");
        writeImage(picked, Color.RED);
        // Returns the file Uri to the photo screen as the gallery's result, which leads the app to
        // start the crop.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = startedForResult();
        // The crop must start from the picked file's Uri.
        assertEquals(Uri.fromFile(picked), crop.getData());
        answerCrop(photos, crop);

        // The system runs the upload service the app started.
        AppHost.waitFor("the upload started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Robolectric only records started services, so the test takes the next one, checks that
        // it is the upload service and runs it itself.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPhotoIntentService.class.getName(), upload.getComponent().getClassName());
        // create and then startCommand run the service's work, with flags 0 and start id 1.
        Robolectric.buildService(UploadPhotoIntentService.class, upload).create().startCommand(0, 1);

        // The upload must be PUT to uploads/901, the photo screen must be finishing, and the
        // header must show photo 901 first.
        AppHost.waitFor("the uploaded photo", () -> backend.lastRequest("PUT", "uploads/901") != null
                && photos.isFinishing() && "901".equals(headerPhotoId()));
        // The PUT must carry a non-empty body.
        assertTrue(backend.lastRequest("PUT", "uploads/901").body.length() > 0);
        synchronized (backend.state()) {
            // The backend's profile photo for user 100 must now be 901.
            assertEquals("901", ProfileHandlers.profiles(backend.state()).of("100").profilePhoto);
        }
    }

    @Test
    public void anExistingPhotoChosenBecomesTheProfilePhoto() throws Exception {
        openMyProfile();
        ChangeProfilePhotoActivity photos = openPhotos();
        // Index 1 is the gallery's second photo, which must have id 100-2.
        photos.getPhotoGallery().moveToPhoto(1);
        assertEquals("100-2", photos.getCurrentPhoto().getPhotoId());
        // The choose item asks for confirmation, and the positive button goes on to start the
        // crop.
        shadowOf(photos).clickMenuItem(R.id.profile_photo_action_choose);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        answerCrop(photos, startedForResult());

        // The wait needs the profilephoto POST, the photo screen finishing and the header showing
        // 100-2 first.
        AppHost.waitFor("the chosen photo first", () -> backend.lastRequest("POST", "v1/users/0/profilephoto") != null
                && photos.isFinishing() && "100-2".equals(headerPhotoId()));
        // The POST body must name photo 100-2.
        assertTrue(backend.lastRequest("POST", "v1/users/0/profilephoto").body,
                backend.lastRequest("POST", "v1/users/0/profilephoto").body.contains("\"photo_id\":\"100-2\""));
        synchronized (backend.state()) {
            assertEquals("100-2", ProfileHandlers.profiles(backend.state()).of("100").profilePhoto);
        }
    }

    @Test
    public void aPhotoChosenBecomesTheProfilePhotoThoughTheScreenIsRecreatedDuringTheCrop() throws Exception {
        openMyProfile();
        ChangeProfilePhotoActivity photos = openPhotos();
        photos.getPhotoGallery().moveToPhoto(1);
        shadowOf(photos).clickMenuItem(R.id.profile_photo_action_choose);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The crop intent is taken before recreation, so it can be answered on the new instance.
        Intent crop = startedForResult();

        // The crop app is in front while the device recreates the photos screen.
        Activity recreated = AppHost.recreate(photos);
        answerCrop(recreated, crop);

        // Only the request and the finishing of the new instance are awaited here.
        AppHost.waitFor("the chosen photo sent", () -> backend.lastRequest("POST", "v1/users/0/profilephoto") != null
                && recreated.isFinishing());
        assertTrue(backend.lastRequest("POST", "v1/users/0/profilephoto").body.contains("\"photo_id\":\"100-2\""));
    }
}

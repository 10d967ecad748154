/*
 * Shows a user's profile photos in a gallery and passes the delete, choose and add menu actions,
 * along with activity results, to a ChangeProfilePhotoController. onCreate sets the layout,
 * injects the views, then creates and stores the controller before calling into it. Every later
 * callback dereferences that controller. The public methods let other code fill the gallery, read
 * the photo on screen and toggle the loading view. The loading toggles post their change through
 * ThreadUtil.MAIN_HANDLER instead of setting visibility directly.
 */
package com.weldero.app.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.user.controller.ChangeProfilePhotoController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

import java.util.List;

public class ChangeProfilePhotoActivity extends SrFragmentActivity {

    public static final AndroidLogger Log = AndroidLogger.get(ChangeProfilePhotoActivity.class);

    /**
     * Assigned only through setController in onCreate. The menu, save-state and activity-result
     * callbacks all use it without a null check, so they rely on onCreate having run first.
     */
    private ChangeProfilePhotoController mController;

    @InjectView(R.id.profile_photo_selector_gallery)
    protected PhotoGallery mPhotoGallery;

    @InjectView(R.id.profile_photo_selector_loading)
    protected View mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_act_change_profile_photo);

        // inject view dependencies
        ButterKnife.inject(this);

        // enable up navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set controller
        ChangeProfilePhotoController controller = new ChangeProfilePhotoController(this);
        // Order matters: mController must be assigned here before registerUserAdapter and
        // restoreInstanceState are called on it.
        setController(controller);
        mController.registerUserAdapter();
        // On a first launch savedInstanceState is null, and it is still handed to the controller
        // unchanged.
        mController.restoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the controller write into the same bundle that a recreated activity passes to
        // restoreInstanceState in onCreate.
        mController.saveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_profile_photo_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Up navigation finishes the screen. Each of the three photo actions is handed to the
        // controller and reported as consumed. Any other id falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.profile_photo_action_delete:
                mController.onDeleteClick();
                result = true;
                break;
            case R.id.profile_photo_action_choose:
                mController.onChooseClick();
                result = true;
                break;
            case R.id.profile_photo_action_add:
                mController.onAddPhotoClick();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Every result goes to the controller whatever its request code, and super is not called.
        mController.handleActivityResult(requestCode, resultCode, result);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return false;
    }

    /**
     * Null and empty lists both take the warning path. That path shows a toast and leaves the
     * gallery untouched, so the gallery keeps whatever it showed before.
     */
    public void showProfilePhotoGallery(List<ProfilePhoto> profilePhotos) {
        if (profilePhotos != null && !profilePhotos.isEmpty()) {
            mPhotoGallery.showPhotos(profilePhotos);
        } else {
            Log.w("No Profile Photos for user");
            onNoProfilePhotosFound();
        }
    }

    private void onNoProfilePhotosFound() {
        SrNotificationManager.toastOnMain(this, "Unable to find profile photos");
    }

    public void setController(ChangeProfilePhotoController controller) {
        mController = controller;
    }

    public PhotoGallery getPhotoGallery() { return mPhotoGallery; }

    /**
     * Reads from mPhotoGallery, so it is usable only after inject has filled that field.
     */
    public ProfilePhoto getCurrentPhoto() { return mPhotoGallery.getCurrentPhoto(); }

    /**
     * The change runs later on the handler, in post order, so the view may still be hidden when
     * this method returns.
     */
    public void showLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
     */
    public void hideLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }
}

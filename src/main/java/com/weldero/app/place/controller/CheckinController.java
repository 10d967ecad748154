/*
 * Drives the check-in screen. postCheckinAsync collects the place, the best known location, the
 * note, the chosen networks and any attached photo, and posts the check-in off the main thread. It
 * then returns to the main thread to open the home screen or to restore the form with an error
 * toast. The photo arrives from ChoosePhotoDialogFragment through processChoosePhoto. The stored
 * URI is read only when the background post runs, not when the button is pressed.
 */
package com.weldero.app.place.controller;

import android.net.Uri;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.MainActivity;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.place.fragment.CheckinFragment;
import com.weldero.app.place.fragment.ChoosePhotoDialogFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.AndroidUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.model.DbLocationModel;

import java.util.List;

import javax.inject.Inject;

public class CheckinController extends SrFragmentController<CheckinFragment> implements ChoosePhotoDialogFragment.ChoosePhotoDialogListener {
    private static final AndroidLogger Log = AndroidLogger.get(CheckinController.class);

    @Inject protected SrPlacesManager mPlacesManager;
    @Inject protected SrLocationManager mLocationManager;
    @Inject protected DaoMaster mDaoMaster;
    @Inject protected SrLoginManager mLoginManager;

    /**
     * Null until the user picks a photo, and passed to postCheckin as-is, so a check-in without a
     * photo sends null.
     */
    private Uri mSelectedImage;

    private static final String POST_CHECKIN_THREAD_TAG = "CheckinController.postCheckin";

    public CheckinController(CheckinFragment fragment) {
        super(fragment);
    }

    /**
     * The loading state shown here is cleared only by onCheckinFailed; on success the screen is
     * replaced by the home screen instead.
     */
    public void postCheckinAsync() {
        AndroidUtil.hideSoftKeyboard(getFragmentActivity());
        getFragment().showCheckinLoading();

        ThreadUtil.bg(new RunnableCatcher(Log, POST_CHECKIN_THREAD_TAG) {

            @Override
            protected void runAndThrow() throws Exception {
                // Get some stuff out of the fragment, eh?
                Long placeFk = getFragment().getPlaceFk();
                // tryGetBestLocation throws LocationNotAvailableException when no location is
                // known, so in that case nothing is posted.
                DbLocationModel location = mLocationManager.tryGetBestLocation();
                String noteText = getFragment().getNoteText().toString();
                List<SocialNetworkType> selectedNetworks = getFragment().getSelectedNetworks();
                Uri photoUri = getSelectedImage();

                mPlacesManager.postCheckin(placeFk, location.getLatitude(), location.getLongitude(), noteText, selectedNetworks,
                        photoUri);

                // UI work must happen on the main thread, so the result is handed back through the
                // main handler rather than handled on the background thread.
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {

                    @Override
                    protected void runAndThrow() throws Exception {
                        onCheckinSuccess();
                    }

                });
            };

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {

                    @Override
                    protected void runAndThrow() throws Exception {
                        onCheckinFailed();
                    }

                });
            }
        });

    }

    private void onCheckinSuccess() {
        // The post can finish after the user has left the screen; the isAdded check skips
        // navigation when the fragment is no longer attached to an activity.
        if (getFragment() != null && getFragment().isAdded()) {
            MainActivity.startHomeIntent(getActivity());
        }
    }

    private void onCheckinFailed() {
        if (getFragment() != null && getFragment().isAdded()) {
            getFragment().hideCheckinLoading();
            SrNotificationManager.toastOnMain(getActivity(), "Check In failed.  Please try again later.");
        }
    }

    public void showAttachPhotoDialog() {
        // Passing this controller makes it the dialog's listener, so the picked image comes back
        // through processChoosePhoto; the child fragment manager ties the dialog to this fragment.
        ChoosePhotoDialogFragment frag = ChoosePhotoDialogFragment.newInstance(this);
        frag.show(getFragment().getChildFragmentManager(), ChoosePhotoDialogFragment.TAG);
    }

    @Override
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public Uri getSelectedImage() {
        return mSelectedImage;
    }

    @Override
    public void processChoosePhoto(Uri photoUri) {
        Log.v("setting photo uri %s", photoUri);
        mSelectedImage = photoUri;
        fragment.setHasPhoto(mSelectedImage);
    }

}

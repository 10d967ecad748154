/*
 * Shows the check-in screen for one place, with a note field, a network picker, a photo button and
 * preview, a map, and a check-in button. The place id travels in the arguments Bundle set by
 * newInstance and is read lazily by getPlaceFk. onCreate builds the CheckinController and an
 * adapter that reloads the place from the database. refreshView reacts to that model by enabling
 * check-in and setting the title. Clicks are forwarded to the controller, and photo results arrive
 * over the event bus, which the fragment joins only while a photo choice is pending.
 */
package com.weldero.app.place.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrModelFragment;
import com.weldero.app.map.fragment.legacy.PlaceMapFragment;
import com.weldero.app.place.controller.CheckinController;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.AndroidUtil;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbPlaceModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Provides the UI For a user to check in to a place, including selecting a photo, choosing networks,
 * and adding a note.
 */
public class CheckinFragment extends SrModelFragment<DbPlaceModel> implements HasController<CheckinController>,
        HasActionBarTitle {
    private static final AndroidLogger Log = AndroidLogger.get(CheckinFragment.class);
    /**
     * Bundle key for the place id; newInstance writes it and getPlaceFk reads it.
     */
    private static final String ARG_PLACE_FK = "place";

    private CheckinController mController;

    @InjectView(R.id.checkin_note_field)
    protected EditText mNoteFieldView;

    @InjectView(R.id.checkin_network_selector)
    protected NetworkSelectorView mNetworkSelectorView;

    @InjectView(R.id.checkin_check_in_btn)
    protected Button mCheckinBtn;

    @InjectView(R.id.checkin_attach_photo_btn)
    Button mPhotoBtn;

    @InjectView(R.id.checkin_progress_indicator)
    protected ProgressBar mProgressIndicator;

    @InjectView(R.id.checkin_photo)
    protected ImageView mCheckinPhotoImage;

    @Inject
    protected SrUserManager mUserManager;

    @Inject
    protected SrLocationManager mLocationManager;

    /**
     * Cached from the arguments on first use by getPlaceFk; null until then.
     */
    private Long mPlaceFk;

    /**
     * Set by refreshView from the loaded place and returned as the action bar title; null before
     * the first model arrives.
     */
    private String mPlaceName;

    private SimpleObjectAdapter<DbPlaceModel> mPlaceAdapter;

    /**
     * getPlaceFk reads the id from the arguments Bundle this sets, so fragments are meant to be
     * built through here.
     */
    public static CheckinFragment newInstance(long placeId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PLACE_FK, placeId);
        CheckinFragment f = new CheckinFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // The controller is created before the adapter, because the adapter is built from
        // mController's DAO master.
        setController(new CheckinController(this));
        // The adapter is tied to the places resource URI and rebuilds the model through
        // refreshModel, which loads the row keyed by this fragment's place id in a new DAO
        // session.
        mPlaceAdapter = new SimpleObjectAdapter<DbPlaceModel>(getActivity(), mController.getDaoMaster(), this,
                SrResource.PLACES.getUri()) {
            @Override
            protected DbPlaceModel refreshModel() {
                DbPlaceData placeData = daoMaster.newSession().getDbPlaceDao().load(getPlaceFk());
                return DbPlaceModel.from(placeData);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.checkin_frag, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Instagram is kept out of the network choices offered for a check-in.
        mNetworkSelectorView.setExcludedNetworkType(SocialNetworkType.INSTAGRAM);
        final DbUserDetailModel userModel = mUserManager.getCurrentUser();
        mNetworkSelectorView.setModel(userModel);
        // Adds a map right away, before any place model has loaded; refreshView replaces it later.
        showMapFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setController(CheckinController controller) {
        mController = controller;
    }

    @Override
    public void refreshView() {
        final DbPlaceModel placeModel = getModel();
        // Until a model is present, the button and title are left as they are.
        if (placeModel != null) {
            mCheckinBtn.setEnabled(true);
            mPlaceName = placeModel.getSrPlace().getName();
            updateActionBar();
            // Each call replaces the PlaceMapFragment in a new transaction, including the one
            // added from onViewCreated.
            showMapFragment();
        }
    }

    @OnClick(R.id.checkin_check_in_btn)
    public void onCheckInClick() {
        mController.postCheckinAsync();
    }

    /**
     * Shows the dialog for choosing a photo to attach to this check-in
     */
    @OnClick(R.id.checkin_attach_photo_btn)
    public void onAttachPhotoClick() {
        // Hides the keyboard first so the dialog does not open over it.
        AndroidUtil.hideSoftKeyboard(getFragmentActivity());
        // Registering here rather than in onCreate means the fragment only receives activity
        // results after a photo request; onActivityResult unregisters again.
        BusStation.tryRegister(this, "ActivityResponses");
        mController.showAttachPhotoDialog();
    }

    protected void showMapFragment() {
        Double lat;
        Double lon;
        try {
            // The location falls back in order: the location manager's best fix, then the current
            // user's stored LatLng, then 0,0. For example, with no fix and a user whose LatLng is
            // 40.7,-74.0, those two values are passed to the map.
            final DbLocationModel lastLocation = mLocationManager.tryGetBestLocation();
            lat = lastLocation.getLatitude();
            lon = lastLocation.getLongitude();
        } catch (LocationNotAvailableException e) {
            Log.e(e, "Location Not Available");

            final DbUserDetailModel userModel = mUserManager.getCurrentUser();
            if (userModel != null && userModel.getLatLng() != null) {
                LatLng latLng = userModel.getLatLng();
                lat = latLng.latitude;
                lon = latLng.longitude;
            } else {
                lat = 0.0;
                lon = 0.0;
            }
        }

        PlaceMapFragment placeMapFrag = PlaceMapFragment.newInstance(getPlaceFk(), 0l, lat,
                lon);
        // The child fragment manager keeps the map inside this fragment, and replace leaves only
        // the newest map in checkin_map_frame however often this runs.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.checkin_map_frame, placeMapFrag);
        ft.commit();
    }

    /**
     * The button stays disabled while loading shows, so a second check-in cannot be started from
     * it; hideCheckinLoading reverses all three changes.
     */
    public void showCheckinLoading() {
        mProgressIndicator.setVisibility(View.VISIBLE);
        mCheckinBtn.setText(R.string.checkin_checking_in);
        mCheckinBtn.setEnabled(false);
    }

    public void hideCheckinLoading() {
        mProgressIndicator.setVisibility(View.INVISIBLE);
        mCheckinBtn.setText(R.string.checkin_check_in);
        mCheckinBtn.setEnabled(true);
    }

    public Long getPlaceFk() {
        if (mPlaceFk == null) {
            // Bundle.getLong returns 0 when the key is absent, so an arguments Bundle without the
            // key caches place id 0.
            mPlaceFk = getArguments().getLong(ARG_PLACE_FK);
        }
        return mPlaceFk;
    }

    public CharSequence getNoteText() {
        return mNoteFieldView.getText();
    }

    public List<SocialNetworkType> getSelectedNetworks() {
        return mNetworkSelectorView.getSelectedNetworkTypes();
    }

    /**
     * Returns early when the button is null, as it is before onCreateView or after the view
     * binder's reset.
     */
    public void setHasPhoto(Uri photoUri) {
        if (mPhotoBtn == null) {
            Log.w("mPhotoBtn was null");
            return;
        }
        mPhotoBtn.setText("Change Photo");
        mCheckinPhotoImage.setVisibility(View.VISIBLE);
        // Picasso loads the chosen image into the preview, which is made visible just before.
        SrPicassoUtil.getPicasso().load(photoUri).into(mCheckinPhotoImage);
    }

    public void setChoosePhoto() {
        mCheckinPhotoImage.setVisibility(View.GONE);
        mPhotoBtn.setText("Attach Photo Canceled");
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    @Subscribe
    public void onActivityResult(SrFragmentActivity.Result result) {
        // A result without data is not processed, but the fragment still unregisters.
        if (result == null || result.data == null || result.data.getData() == null) {
            Log.d("result was null NOOP");
            BusStation.tryUnregister(this, "ActivityResponses");
            return;
        }
        Log.d("Processing activity result %d %d %s", result.requestCode, result.resultCode, result.data.getData());
        // Only RESULT_OK and RESULT_CANCELED are acted on; any other code still reaches the
        // unregister below.
        if (result.resultCode == Activity.RESULT_OK) {
            final Uri selectedImage = result.data.getData();
            Log.v("User chose photo %s", selectedImage);
            mController.processChoosePhoto(selectedImage);

        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            Log.v("User Canceled photo request");
            setChoosePhoto();
        }
        // Unregisters after every result, so each attach-photo click handles at most one
        // result.
        BusStation.tryUnregister(this, "ActivityResponses");
    }

    @Override
    public String getActionBarTitle() {
        // Null until refreshView has seen a model.
        return mPlaceName;
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}

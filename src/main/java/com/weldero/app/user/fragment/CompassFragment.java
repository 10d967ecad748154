/*
 * Shows an AnimatedCompassView that rotates with heading updates from OrientationUIEventService.
 * The fragment binds to the service in onResume and unbinds in onPause. When the binding connects,
 * it registers itself as a listener, and each onChangedHeading call rotates the compass. The user
 * id and both positions come from arguments built by the static factories. In onViewCreated the
 * compass view receives the viewer's position and whatever detail model setModel stored
 * beforehand.
 */
package com.weldero.app.user.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.user.service.OrientationUIEventListener;
import com.weldero.app.user.service.OrientationUIEventService;
import com.weldero.app.user.view.AnimatedCompassView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class CompassFragment extends SrFragment implements OrientationUIEventListener, HasModel<DbUserDetailModel> {

    protected static final String ARG_USER_ID = "user_id";
    protected static final String ARG_ME_LATLNG = "me_latlng";
    private static final AndroidLogger Log = AndroidLogger.get(CompassFragment.class);
    private static final String ARG_USER_FK = "userFk";
    private static final String ARG_LONGITUDE = "lng";
    private static final String ARG_LATITUDE = "lat";
    protected static final String ARG_USER_LATLNG = "user_latlng";

    @InjectView(R.id.compass_view) AnimatedCompassView compassView;

    protected OrientationUIEventService mService;
    /**
     * True only between onServiceConnected and either a disconnect or the unbind in onPause;
     * onPause checks it before unbinding.
     */
    protected Boolean mBound = false;
    private Boolean mReceivingEvents = false;
    /**
     * Passed to the compass view only in onViewCreated, so it must be set before the view is
     * created to reach the compass.
     */
    protected DbUserDetailModel mModel;
    protected String mUserId;
    protected LatLng mLatLng;
    protected LatLng mMyLatLng;

    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.v("Bound OrientationUIEventService");
            // Cast the IBinder to get the OrientationUIEventService instance
            OrientationUIEventService.OrientationUIEventServiceBinder binder = (OrientationUIEventService.OrientationUIEventServiceBinder) service;
            mService = binder.getService();
            mBound = true;

            // Register as a listener
            mService.registerListener(CompassFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared here; the listener registration is left as it is.
            mBound = false;
        }

    };

    /**
     * myLatLng must be non-null because its fields are read directly. The viewer's position is
     * stored twice: as raw doubles and as the ME_LATLNG parcelable.
     */
    public static CompassFragment newInstance(String userId, LatLng userLatLng, LatLng myLatLng) {
        Bundle args = argsForUser(userId, userLatLng, myLatLng.latitude, myLatLng.longitude);
        args.putParcelable(ARG_ME_LATLNG, myLatLng);
        CompassFragment f = new CompassFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Builds on argsFor with the viewer's coordinates, then adds the target user's id and
     * position.
     */
    public static Bundle argsForUser(String userId, LatLng userLatLng, Double myLat, Double myLong) {
        Bundle args = CompassFragment.argsFor(myLat, myLong);
        args.putString(ARG_USER_ID, userId);
        args.putParcelable(ARG_USER_LATLNG, userLatLng);
        return args;
    }

    public static Bundle argsFor(Double latitude, Double longitude) {
        Bundle args = new Bundle();
        // Both coordinates are written only when both are non-null, so a half-given pair leaves
        // the bundle without either.
        if (latitude != null && longitude != null) {
            args.putDouble(ARG_LATITUDE, latitude);
            args.putDouble(ARG_LONGITUDE, longitude);
        }
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or given arguments built by argsForUser.
        mUserId = getArguments().getString(ARG_USER_ID);
        mLatLng = getArguments().getParcelable(ARG_USER_LATLNG);
        mMyLatLng = getArguments().getParcelable(ARG_ME_LATLNG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("Created View");
        View v = inflater.inflate(R.layout.user_frag_compass, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Injection happens here rather than in onCreateView, so compassView stays null until this
        // point.
        ButterKnife.inject(this, view);
        this.compassView.setModel(mModel);
        this.compassView.setMeLatLng(mMyLatLng);

        getResources();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        Intent intent = new Intent(getFragmentActivity(), OrientationUIEventService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. Binding is asynchronous, so
        // mBound stays false until onServiceConnected runs.
        getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Log.v("Service was bound");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Only unbinds once a connection has arrived and set mBound.
        if (mBound) {
            // Unbind while the fragment is paused
            getActivity().unbindService(mConnection);
            Log.v("Service was unbound");
            mBound = false;
        }
        super.onPause();
    }

    @Override
    public Boolean isReceivingEvents() {
        // Reports interest in events from the fragment's resumed state, not from mBound.
        return isResumed();
    }

    @Override
    public void onChangedHeading(float bearing) {
        // compassView is null before onViewCreated injects it, so headings that arrive earlier are
        // dropped.
        if (compassView != null) compassView.rotateView(bearing, true);
    }

    @Override public void setModel(DbUserDetailModel model){
        mModel = model;
    }

}

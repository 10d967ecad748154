package com.weldero.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v2.core.Routes;
import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.debug.DebugManager;
import com.squareup.picasso.Callback;

/**
 * Flipper that shows one of four children for the map card state: loading, map image, location
 * request, or load failure.
 */
public class UserMapCardView extends SafeViewFlipper {
    private AndroidLogger Log = AndroidLogger.get(UserMapCardView.class);

    /**
     * These indexes must match the child order in user_merge_map, and getIndexForState relies on
     * them.
     */
    private static final int LOADING_VIEW_INDEX = 0;
    private static final int MAP_INDEX = 1;
    private static final int REQUEST_INDEX = 2;
    private static final int LOADING_FAILED_INDEX = 3;

    @InjectView(R.id.user_map_image)
    protected ImageView mMapImageView;

    @InjectView(R.id.user_map_request_location)
    protected Button mRequestLocationButton;

    @InjectView(R.id.user_map_loading_failed)
    protected TextView mLoadingFailedTextView;

    private State mState;

    private String mUserId;

    private String mMapUrl;

    private MapStateClickListener mMapStateClickListener;

    /**
     * Shared by the whole card and the request button; what a click does depends on the state at
     * the time of the click.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyListener();
        }
    };

    public UserMapCardView(Context context) {
        super(context);
        init(context);
    }

    public UserMapCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.user_merge_map, this);
        ButterKnife.inject(this);
    }

    /**
     * A null URL (location not viewable) goes straight to REQUEST. Otherwise LOADING is shown, but
     * the load itself only starts when loadMap is called.
     */
    public void initMap(String userId, boolean canViewLocation, String serviceUrl, String accessToken) {
        mUserId = userId;
        mMapUrl = buildMapUrl(serviceUrl, accessToken, userId, canViewLocation);
        setState(mMapUrl == null ? State.REQUEST : State.LOADING);
        setOnClickListener(mOnClickListener);
    }

    /**
     * Displays the given state if it is not already supplied
     *
     * @param state the state to display
     */
    public void setState(State state) {
        // Repeating the current state does nothing, so the image and button listener are not reset
        // again.
        if (mState != state) {
            setDisplayedState(state);

            switch (state) {
                case REQUEST:
                    // Clears any earlier map so it cannot show behind the request.
                    SrPicassoUtil.getPicasso().cancelRequest(mMapImageView);
                    mMapImageView.setImageDrawable(null);
                    mRequestLocationButton.setOnClickListener(mOnClickListener);
                    break;
                case LOADING:
                    break;
                case MAP:
                    break;
                case LOADING_FAILED:
                    // The failure text is visible only under debug; otherwise INVISIBLE keeps its
                    // layout space.
                    if (DebugManager.isDebug()) {
                        mLoadingFailedTextView.setVisibility(View.VISIBLE);
                    } else {
                        mLoadingFailedTextView.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            mState = state;
        }
    }

    /**
     * Begins loading the current map url asynchronously and updates the state as it progresses.
     */
    public void loadMap() {
        final String mapUrl = mMapUrl;

        if (TextUtils.isEmpty(mapUrl)) {
            Log.w("Map URL was null or empty %s", mapUrl);
            setState(State.REQUEST);
        } else {
            if (State.MAP == mState) {
                // If the image view already has an image don't start the load
                Log.v("Map already loaded");
            } else {
                setState(State.LOADING);
                // The map url carries the access token, so only the user id is logged
                Log.v("Loading map for user: %s", mUserId);
                // fit() sizes the download to the image view's bounds; the callback then moves the
                // state to MAP or LOADING_FAILED.
                SrPicassoUtil.getPicasso().load(mapUrl)
                        .fit()
                        .into(mMapImageView, new MapLoadCallback());
            }
        }
    }

    /**
     * Builds a map url to download the map image.
     *
     * @return the map url if the location can be viewed, otherwise null.
     */
    public String buildMapUrl(String serviceUrl, String accessToken, String userId, boolean canViewLocation) {
        final String mapUrl;
        if (!canViewLocation) {
            mapUrl = null;
        } else {
            // The access token is part of the route. The URL is the service URL followed directly
            // by that route, with no separator added here.
            String route = Routes.userMap(userId, accessToken);
            mapUrl = serviceUrl + route;
        }
        return mapUrl;
    }

    /**
     * Notifies the listener of the state the click event occurred in.
     */
    private void notifyListener() {
        if (mMapStateClickListener != null) {
            // Clicks while loading or after a failure do nothing, and without a listener every
            // click is ignored.
            switch (mState) {
                case REQUEST:
                    mMapStateClickListener.onRequestLocationClick(mUserId);
                    break;
                case MAP:
                    mMapStateClickListener.onMapClick(mUserId);
                    break;
                case LOADING:
                    break;
                case LOADING_FAILED:
                    break;
            }
        }
    }

    public MapStateClickListener getMapStateClickListener() {
        return mMapStateClickListener;
    }

    public void setMapStateClickListener(MapStateClickListener mapStateClickListener) {
        mMapStateClickListener = mapStateClickListener;
    }

    public State getState() {
        return mState;
    }

    public void setDisplayedState(State state) {
        final int stateIndex = getIndexForState(state);
        setDisplayedChild(stateIndex);
    }

    public int getIndexForState(State state) {
        int index;
        switch (state) {
            case REQUEST:
                index = REQUEST_INDEX;
                break;
            case LOADING:
                index = LOADING_VIEW_INDEX;
                break;
            case MAP:
                index = MAP_INDEX;
                break;
            case LOADING_FAILED:
                index = LOADING_FAILED_INDEX;
                break;
            default:
                // Unreachable for the current enum values; falls back to the failure child.
                index = LOADING_FAILED_INDEX;
                Log.wtf("No index for state %s", state);
                break;
        }
        return index;
    }

    /**
     * Callback for the map image load
     */
    private class MapLoadCallback implements Callback {

        @Override
        public void onSuccess() {
            Log.d("Map load success for user: %s", mUserId);
            setState(State.MAP);
        }

        @Override
        public void onError() {
            Log.e("Failed to load map for user: %s", mUserId);
            setState(State.LOADING_FAILED);
        }
    }

    public enum State {
        /**
         * State when the location cannot be viewed; request button is displayed
         */
        REQUEST,

        /**
         * State when a map is loading
         */
        LOADING,

        /**
         * State when a map is displayed
         */
        MAP,

        /**
         * State when a map failed to load
         */
        LOADING_FAILED
    }

    public interface MapStateClickListener {

        /**
         * Called when a click from the {@link State#REQUEST} state is detected.
         *
         * @param userId
         */
        public void onRequestLocationClick(String userId);

        /**
         * Called when a click from the {@link State#MAP} is detected.
         *
         * @param userId
         */
        public void onMapClick(String userId);
    }

}

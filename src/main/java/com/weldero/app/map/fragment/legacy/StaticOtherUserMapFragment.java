/*
 * Extends the single-user static map so it also shows the viewer's own position. newInstance
 * stores that position in the arguments, onCreate reads it back, and the overridden
 * buildUserMarkerModelList adds a second marker model and include point after the parent's.
 * Because zoomToBounds runs after that list is built, the camera frames both people.
 */
package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.user.view.UserMarkerModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

@Deprecated
public class StaticOtherUserMapFragment extends StaticUserMapFragment implements HasModel<DbUserDetailModel> {
    private static final AndroidLogger Log = AndroidLogger.get(StaticOtherUserMapFragment.class);

    protected static final String ARG_ME_LATLNG = "me_latlng";

    protected DbUserDetailModel mModel;
    protected LatLng mMyLatLng;

    /**
     * userLatLng is the other user's position and myLatLng the viewer's. lat and lon are passed on
     * through argsForUser.
     */
    public static StaticOtherUserMapFragment newInstance(String userId, LatLng userLatLng, LatLng myLatLng, Double lat, Double lon) {
        Bundle args = argsForUser(userId, userLatLng, lat, lon);
        args.putParcelable(ARG_ME_LATLNG, myLatLng);

        StaticOtherUserMapFragment fragment = new StaticOtherUserMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable gives null when the key is absent, and that null is then used for the self
        // marker and include point.
        mMyLatLng = getArguments().getParcelable(ARG_ME_LATLNG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(getActivity());

        Log.d("Created View for other user");
    }

    @Override
    protected void buildUserMarkerModelList() {
        // The parent adds the other user's model and point first; the self entries follow.
        super.buildUserMarkerModelList();

        // Add self marker model
        UserMarkerModel me = new UserMarkerModel("0", mMyLatLng, "");
        mUserMarkerRequests.add(me);
        // Add my LatLng to the map points list
        mapIncludePoints.put("0".hashCode(), mMyLatLng);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // The model is only stored; nothing in this class reads it.
        mModel = model;
    }
}

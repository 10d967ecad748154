package com.weldero.app.profile.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.app.user.ProfilePage;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.view.UserMapCardView;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

/**
 * The user's location label above a map image of where the user is. On another user's card a tap
 * on the map, or on the request button when the location is not shared, opens that user's location
 * page.
 */
public class LocationCard extends LinearLayout implements ProfileCard, UserMapCardView.MapStateClickListener {

    @Inject
    protected SrLoginManager mLoginManager;

    private TextView mLocationLabel;
    private UserMapCardView mMapView;

    public LocationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLocationLabel = (TextView) findViewById(R.id.profile_card_location_label);
        mMapView = (UserMapCardView) findViewById(R.id.profile_card_location_map);
    }

    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        mLocationLabel.setText(userModel.getLocationLabel());
        // Only another user's card leads to a location page; the own card is display only.
        mMapView.setMapStateClickListener(userModel.isMe() ? null : this);
        mMapView.initMap(userModel.getUserId(), userModel.canViewLocation(),
                mLoginManager.getConfig().getServiceUrl(), mLoginManager.getAccessToken());
        mMapView.loadMap();
    }

    @Override
    public void onRequestLocationClick(String userId) {
        showLocationPage(userId);
    }

    @Override
    public void onMapClick(String userId) {
        showLocationPage(userId);
    }

    private void showLocationPage(String userId) {
        getContext().startActivity(
                DeprProfileActivity.createIntentForOtherUserAtPage(getContext(), userId, ProfilePage.LOCATION));
    }
}

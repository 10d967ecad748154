/*
 * Shows the social networks connected by another user in a grid built by
 * createProfileNetworksList. A tapped network's page opens in whichever app handles a view intent
 * for its address.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldero.app.R;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.app.profile.model.SocialNetworkCellListModel;
import com.weldero.app.profile.model.SocialNetworkCellModel;
import com.weldero.app.profile.view.ProfileSocialNetworksGrid;
import com.weldero.data.model.DbUserDetailModel;

import java.util.Collections;

/**
 * The networks another user has connected, one icon each; a tap opens that network's profile page.
 */
public class SocialNetworksCard extends LinearLayout implements ProfileCard, ProfileSocialNetworksGrid.OnNetworkCellClickListener {

    private ProfileSocialNetworksGrid mGrid;

    public SocialNetworksCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGrid = (ProfileSocialNetworksGrid) findViewById(R.id.profile_card_social_networks_grid);
        // Set before any model, since the grid reads it only while building its cells.
        mGrid.setCellClickListener(this);
    }

    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        // A null network list is swapped for an empty list before the factory gets it.
        mGrid.setModel(SocialNetworkCellListModel.createProfileNetworksList(
                userModel.getSocialNetworkList() == null ? Collections.EMPTY_LIST : userModel.getSocialNetworkList()));
    }

    @Override
    public void onNetworkCellClick(SocialNetworkCellModel cellModel) {
        // A URL resource id of 0 means the network has no page, so the tap does nothing.
        if (cellModel.getNetworkUrlRes() != 0) {
            // The account id fills the placeholder in the URL format string, and the resulting
            // address is parsed and opened.
            String url = getResources().getString(cellModel.getNetworkUrlRes(), cellModel.getAccountId());
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

/*
 * Shows the user's own social networks in a grid built by
 * SocialNetworkCellListModel.createMyNetworksList and makes every cell open the network connection
 * screen. The card implements HasModel and not the profile card contract, so it is fed through
 * setModel.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.activity.ConnectSocialNetworksActivity;
import com.weldero.app.profile.model.SocialNetworkCellListModel;
import com.weldero.app.profile.model.SocialNetworkCellModel;
import com.weldero.app.profile.view.ProfileSocialNetworksGrid;
import com.weldero.data.model.DbUserDetailModel;

import java.util.Collections;

/**
 * Every network, connected or not, for the user's own profile; a tap opens the screen that
 * connects networks.
 */
public class MySocialNetworksCard extends LinearLayout implements HasModel<DbUserDetailModel>, ProfileSocialNetworksGrid.OnNetworkCellClickListener {

    private ProfileSocialNetworksGrid mGrid;

    public MySocialNetworksCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGrid = (ProfileSocialNetworksGrid) findViewById(R.id.profile_card_my_social_networks_grid);
        // The listener is set during inflation, before any model arrives, so the first cells
        // already have it.
        mGrid.setCellClickListener(this);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // A null network list is swapped for an empty list, so the factory is never given null.
        mGrid.setModel(SocialNetworkCellListModel.createMyNetworksList(
                model.getSocialNetworkList() == null ? Collections.EMPTY_LIST : model.getSocialNetworkList()));
    }

    @Override
    public void onNetworkCellClick(SocialNetworkCellModel cellModel) {
        // The tapped cell is not read, so every cell opens the same screen.
        getContext().startActivity(new Intent(getContext(), ConnectSocialNetworksActivity.class));
    }
}

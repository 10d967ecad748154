/*
 * Draws one tappable icon for each of a user's social network accounts in a grid. showNetworks
 * clears the grid and, for each account, asks SocialNetworkGridCell.createCell for a cell. That
 * cell shows the network's drawable and, when tapped, calls the given AboutProfileController's
 * launchSocialNetwork with that account. A null or empty account list leaves the grid empty and
 * logs a warning. Cells inflate and bind their own layout in their constructors, so they can be
 * built in code.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.app.R;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.util.AndroidLogger;

import java.util.List;

/**
 * Draws the Users joined Social Networks
 */
public class SocialNetworkGrid extends GridLayout {
    private static final AndroidLogger Log = AndroidLogger.get(SocialNetworkGrid.class);

    ///
    /// Construct
    ///

    public SocialNetworkGrid(Context context) {
        super(context);
    }

    public SocialNetworkGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialNetworkGrid(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }


    public void showNetworks(List<SocialNetworkAccount> accounts,
            AboutProfileController profileController)
    {
        addCells(accounts, profileController);
    }


    ///
    /// Add Cells
    ///

    private void addCells(
            List<SocialNetworkAccount> accounts,
            AboutProfileController profileController)
    {
        // Clearing first means a repeated call replaces the cells instead of appending to them; a
        // null or empty list still clears the old ones.
        removeAllViews();
        
        if (accounts == null || accounts.size() < 1) {
            Log.w("Empty or null Social Network Account core_frag_list_with_empty");
            return;
        }

        // Cells are added in list order, and GridLayout places them according to its own row and
        // column settings.
        for ( final SocialNetworkAccount socialNetworkAccount : accounts) {
            SocialNetworkGridCell gridCell = SocialNetworkGridCell.createCell(getContext(), socialNetworkAccount, profileController);
            addView(gridCell);
        } // for

    }


    ///
    /// Grid Cell
    ///

    public static class SocialNetworkGridCell extends FrameLayout
    {

        /**
         * Builds one cell for an account. The click listener captures both the account and the
         * controller, so each cell launches its own network. The account's type picks the icon.
         */
        public static SocialNetworkGridCell createCell(Context context, final SocialNetworkAccount socialNetworkAccount, final AboutProfileController controller) {
            SocialNetworkGridCell gridCell = new SocialNetworkGridCell(context);
            gridCell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.launchSocialNetwork(socialNetworkAccount);
                }
            });

            // Kept as a nullable Integer so that a type with no case here leaves the image unset
            // instead of setting a resource. getType() must not return null, since switching on a
            // null enum throws NullPointerException.
            Integer imageResId = null;

            switch (socialNetworkAccount.getType()) {
                case FACEBOOK:
                    imageResId = R.drawable.profile_social_facebook;
                    break;
                case FOURSQUARE:
                    imageResId = R.drawable.profile_social_foursquare;
                    break;
                case TWITTER:
                    imageResId = R.drawable.profile_social_twitter;
                    break;
                case INSTAGRAM:
                    imageResId = R.drawable.profile_social_instagram;
                    break;
                case GOOGLE:
                    imageResId = R.drawable.profile_social_google;
                    break;
                case LINKEDIN:
                    imageResId = R.drawable.profile_social_linkedin;
                    break;
            } // switch

            if ( imageResId != null ) {
                gridCell.setImage(imageResId);
            }

            return gridCell;
        }

        ///
        /// Vars
        ///

        @InjectView(R.id.social_network_grid_cell)  protected ImageView mImage;

        ///
        /// Construct
        ///

        public SocialNetworkGridCell(Context context) {
            super(context);
            init(context);
        }

        public SocialNetworkGridCell(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public SocialNetworkGridCell(Context context, AttributeSet attrs,
                int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        ///
        /// Init
        ///

        protected void init(Context context) {
            // The cell layout is inflated with this as its parent and bound immediately, so mImage
            // is ready before createCell calls setImage.
            inflate(context, R.layout.profile_merge_social_network_grid_cell, this);
            ButterKnife.inject(this);
        }

        ///
        /// Setters
        ///

        public void setImage(int imageResId) {
            mImage.setImageResource(imageResId);
        }
    }
}

/*
 * A frame layout cell that shows one social network icon, picking a colored or an unselected
 * drawable by whether the model is connected. Both icon tables are built once in a static block.
 * The image view is bound after inflation, and each setModel call redraws the icon right away.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.model.SocialNetworkCellModel;

import java.util.EnumMap;

public class SocialNetworkCell extends FrameLayout implements HasModel<SocialNetworkCellModel> {

    /**
     * Icons for connected networks; both maps hold the same six network types, so any other type
     * looks up null.
     */
    private static EnumMap<SocialNetworkType, Integer> sNetworkIconMap;
    private static EnumMap<SocialNetworkType, Integer> sInactiveNetworkIconMap;

    static {
        sNetworkIconMap = new EnumMap<>(SocialNetworkType.class);
        sNetworkIconMap.put(SocialNetworkType.FACEBOOK, R.drawable.profile_card_social_facebook);
        sNetworkIconMap.put(SocialNetworkType.FOURSQUARE, R.drawable.profile_card_social_foursquare);
        sNetworkIconMap.put(SocialNetworkType.TWITTER, R.drawable.profile_card_social_twitter);
        sNetworkIconMap.put(SocialNetworkType.INSTAGRAM, R.drawable.profile_card_social_instagram);
        sNetworkIconMap.put(SocialNetworkType.GOOGLE, R.drawable.profile_card_social_googleplus);
        sNetworkIconMap.put(SocialNetworkType.LINKEDIN, R.drawable.profile_card_social_linkedin);

        sInactiveNetworkIconMap = new EnumMap<>(SocialNetworkType.class);
        sInactiveNetworkIconMap.put(SocialNetworkType.FACEBOOK, R.drawable.profile_card_social_facebook_unselected);
        sInactiveNetworkIconMap.put(SocialNetworkType.FOURSQUARE, R.drawable.profile_card_social_foursquare_unselected);
        sInactiveNetworkIconMap.put(SocialNetworkType.TWITTER, R.drawable.profile_card_social_twitter_unselected);
        sInactiveNetworkIconMap.put(SocialNetworkType.INSTAGRAM, R.drawable.profile_card_social_instagram_unselected);
        sInactiveNetworkIconMap.put(SocialNetworkType.GOOGLE, R.drawable.profile_card_social_googleplus_unselected);
        sInactiveNetworkIconMap.put(SocialNetworkType.LINKEDIN, R.drawable.profile_card_social_linkedin_unselected);
    }

    private SocialNetworkCellModel mModel;

    /**
     * Bound in onFinishInflate, so setModel must only be called after inflation, or mImage is
     * still null.
     */
    @InjectView(R.id.social_network_cell_image)
    protected ImageView mImage;

    public SocialNetworkCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(SocialNetworkCellModel model) {
        // The model is kept so showNetwork can read it; each call replaces the previous model and
        // redraws.
        mModel = model;
        showNetwork();
    }

    /**
     * Picks the table by isConnected, then looks up the drawable by type; for example, a
     * disconnected TWITTER model gets profile_card_social_twitter_unselected.
     */
    private void showNetwork() {
        Integer resId;
        if (mModel.isConnected()) {
            resId = sNetworkIconMap.get(mModel.getType());
        } else {
            resId = sInactiveNetworkIconMap.get(mModel.getType());
        }
        mImage.setImageResource(resId);
    }
}

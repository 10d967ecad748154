/*
 * A card variant for a DbUserDetailModel that adds a stats section inside the base user card. It
 * hooks onInflateChildren, which the base class runs before binding views, to add its layout and
 * reveal a camera icon.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class UserCardContainerStats extends UserCardContainer<DbUserDetailModel>
{
    private static final AndroidLogger Log = AndroidLogger.get(UserCardContainerStats.class);

    ///
    /// Construct
    ///

    public UserCardContainerStats(Context context) {
        super(context);
    }

    public UserCardContainerStats(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCardContainerStats(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInflateChildren() {
        super.onInflateChildren();
        // Must run after super.onInflateChildren, since the user_card view exists only once the
        // base layout is inflated; the stats layout goes inside it.
        ViewGroup container = (ViewGroup)findViewById(R.id.user_card);
        inflate(getContext(), R.layout.user_merge_card_stats, container);
        showCameraIcon();
    }

    private void showCameraIcon() {
        //  Show Camera icon
        ImageView cameraView = (ImageView)ButterKnife.findById(this, R.id.user_card_camera);
        if ( cameraView != null ) {
            cameraView.setVisibility(VISIBLE);
        }

    }


    ///
    /// Click Handler
    ///

    @OnClick(R.id.user_card_stats_edit_card)
    protected void onEditCardClick() {
        // The ID comes from the tag set in setModel. With no model set it is null, and only a
        // warning is logged.
        String userId = getUserIdFromTag();
        if ( userId == null ) {
            Log.w("Failed to find User ID in Stats User Card");
        }

    }


}

/*
 * Shows a social user's picture cropped to a circle by taking the Picasso request that
 * SocialUserImageView builds and adding a CircleTransformation to it.
 */
package com.weldero.app.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.stats.view.CircleTransformation;
import com.squareup.picasso.RequestCreator;

public class CircleSocialUserImageView extends SocialUserImageView {

    /**
     * Stroke width given to CircleTransformation on every request this view builds.
     */
    private int CIRCLE_STROKE_WIDTH = 1;

    public CircleSocialUserImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleSocialUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSocialUserImageView(Context context) {
        super(context);
    }

    @Override
    protected RequestCreator buildPicassoRequest(SocialNetworkType type, String pictureUrl) {
        RequestCreator request = super.buildPicassoRequest(type, pictureUrl);
        // The transformation is added to the RequestCreator the parent returned, so whatever the
        // parent already set on that request is kept.
        request.transform(new CircleTransformation(CIRCLE_STROKE_WIDTH));
        return request;
    }



}

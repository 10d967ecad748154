/*
 * Shows one of four circular privacy icons for a feed event. The icon view is bound only after the
 * layout finishes inflating. setModel then stores the Privacy value and swaps the icon's drawable
 * to match it, so setModel must not run before onFinishInflate has bound mPrivacyIcon.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;

/**
 * A view for the privacy of the action feed event
 *
 */
public class PrivacyBadgeActionView extends LinearLayout implements HasModel<com.weldero.api.v1.type.Privacy> {

    AndroidLogger Log = AndroidLogger.get(PrivacyBadgeActionView.class);

    @InjectView(R.id.privacy_icon)
    protected ImageView mPrivacyIcon;

    private com.weldero.api.v1.type.Privacy mModel;

    public PrivacyBadgeActionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this binding runs, mPrivacyIcon is null and setModel would fail on it.
        ButterKnife.inject(this);

    }

    public com.weldero.api.v1.type.Privacy getModel() {
        return mModel;
    }

    @Override
    public void setModel(final com.weldero.api.v1.type.Privacy model) {
        Log.v("Model: %s", model);

        mModel = model;
        // A null model makes this switch throw NullPointerException after mModel has already been
        // set to null. Any Privacy constant without a case here leaves the drawable that was shown
        // before.
        switch (model) {

            case INVISIBLE: {
                mPrivacyIcon.setImageDrawable(getResources().getDrawable(R.drawable.privacy_invisible_circle));
                break;
            }
            case ANONYMOUS: {
                mPrivacyIcon.setImageDrawable(getResources().getDrawable(R.drawable.privacy_anonymous_circle));
                break;
            }
            case PUBLIC: {
                mPrivacyIcon.setImageDrawable(getResources().getDrawable(R.drawable.privacy_public_circle));
                break;
            }
            case FRIENDSONLY: {
                mPrivacyIcon.setImageDrawable(getResources().getDrawable(R.drawable.privacy_friends_only_circle));
                break;
            }

        }

        this.refreshDrawableState();
    }


}

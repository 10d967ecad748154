/*
 * Shows the current user's visibility as a picture plus a label such as "EVERYONE". The
 * constructor injects the user manager and inflates its own children, so that onFinishInflate can
 * bind the views and ask the manager for an adapter that feeds the current user's details into
 * setModel. setModel passes privacy, image URL and gender to setPrivacyAndImage, which picks what
 * to draw. Detaching from the window finishes the adapter.
 */
package com.weldero.app.privacy.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.user.view.UserCircleImage;
import com.weldero.app.util.DpUtil;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class PrivacyStatusView extends FrameLayout implements HasModel<DbUserDetailModel> {

    @Inject
    protected SrUserManager mUserManager;

    @InjectView(R.id.privacy_status_circle_image)
    protected UserCircleImage mUserImage;

    @InjectView(R.id.privacy_status_who)
    protected SrTextView mWhoLabel;

    private SimpleObjectAdapter<DbUserDetailModel> mPrivacyAdapter;

    public PrivacyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before onFinishInflate, which reads mUserManager to build the adapter.
        SrApplication.inject(this);
        // Inflating into this view adds the children that ButterKnife later finds by id.
        inflate(getContext(), R.layout.privacy_status_view, this);
        // Six dp are converted to pixels for the elevation.
        ViewCompat.setElevation(this, DpUtil.dpToPx(context, 6.0F));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // The view passes itself as the HasModel target, so the adapter's data reaches setModel.
        mPrivacyAdapter = mUserManager.buildCurrentUserAdapter(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the field to null makes a second detach skip finish.
        if (mPrivacyAdapter != null) {
            mPrivacyAdapter.finish();
            mPrivacyAdapter = null;
        }
    }

    public void setPrivacyAndImage(Privacy privacy, String imageUrl, Gender gender) {
        // INVISIBLE shows a plain white oval, ANONYMOUS shows the gender placeholder without
        // loading the picture, and both visible modes load the real picture; a null privacy throws
        // at the switch.
        switch (privacy) {
            case INVISIBLE:
                mUserImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.white_oval));
                mWhoLabel.setText("I'M INVISIBLE");
                break;
            case ANONYMOUS:
                mUserImage.setImageDrawable(getContext().getResources().getDrawable(UserCircleImage.getPlaceholderForGender((gender))));
                mWhoLabel.setText("I'M ANONYMOUS");
                break;
            case PUBLIC:
                mUserImage.showPicture(imageUrl, gender);
                mWhoLabel.setText("EVERYONE");
                break;
            case FRIENDSONLY:
                mUserImage.showPicture(imageUrl, gender);
                mWhoLabel.setText("ONLY FRIENDS");
                break;
            default:
                break;
        }
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // A null model leaves the picture and label unchanged.
        if (model != null) {
            setPrivacyAndImage(model.getPrivacy(), model.getImage(), model.getGender());
        }
    }
}

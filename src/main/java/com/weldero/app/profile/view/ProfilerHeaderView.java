/*
 * Shows the top of a user's profile: a photo gallery and a line that combines job title and
 * employer. setModel picks one of three gallery states from the model's sharing flag and photos.
 * It builds the title line as HTML, escaping the text before any markup is added. Tapping a
 * gallery photo opens the screen for changing the profile photo.
 */
package com.weldero.app.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

import java.util.List;

public class ProfilerHeaderView extends LinearLayout implements HasModel<DbUserDetailModel>, PhotoGallery.OnPhotoClickListener {

    private static final AndroidLogger Log = AndroidLogger.get(ProfilerHeaderView.class);

    /**
     * These are cached once per process and shared by every instance, so only the first
     * construction reads the display and the dimension.
     */
    private static Integer sScreenWidth;
    private static Integer sPhotoHeight;

    @InjectView(R.id.profile_header_name_title) protected TextView mNameTitleView;
    @InjectView(R.id.profile_header_photo_gallery) protected PhotoGallery mPhotoGallery;

    public ProfilerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sScreenWidth == null) {
            // The context must be an Activity, because this cast fails otherwise.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            sScreenWidth = size.x;
        }

        if (sPhotoHeight == null) {
            sPhotoHeight = (int) getContext().getResources().getDimension(R.dimen.profile_header_photo_height);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        if(model != null) {
            showPhotoPager(model.canViewPicture(), model.getProfilePhoto(), model.getPhotos());

            final String titleAndEmployer = parseTitleAndEmployer(model.getJobTitle(), model.getEmployer());
            // With no title and no employer the result is null, which hides the line rather than
            // showing an empty one.
            if(TextUtils.isEmpty(titleAndEmployer)) {
                mNameTitleView.setVisibility(GONE);
            }
            else {
                mNameTitleView.setVisibility(VISIBLE);
                mNameTitleView.setText(Html.fromHtml(titleAndEmployer));
            }
        }
    }

    protected void showPhotoPager(boolean canViewPicture, ProfilePhoto profilePhoto, List<ProfilePhoto> photoList) {
        // Not sharing takes priority over any photos the model has.
        if(!canViewPicture) {
            mPhotoGallery.showNotSharing();
            mPhotoGallery.setVisibility(VISIBLE);
        }
        else if(photoList != null && !photoList.isEmpty()) {
            mPhotoGallery.showPhotos(photoList);
            mPhotoGallery.setOnPhotoClickListener(this);
            mPhotoGallery.setVisibility(VISIBLE);
        }
        else {
            Log.w("Empty Photo list for user");
            // With no photo list and no profile photo, the gallery's visibility is left as it was.
            if(profilePhoto != null) {
                mPhotoGallery.showSingleProfilePhoto(profilePhoto);
                mPhotoGallery.setVisibility(VISIBLE);
            }
        }
    }

    private String parseTitleAndEmployer(final String jobTitle, final String employer) {
        String titleAndEmployer = null;

        // Each part is escaped before tags are added, so user text such as a less-than sign stays
        // literal. Example: title Engineer and employer Shop give Engineer,<br
        // /><strong>Shop</strong>, and employer alone gives <strong>Shop</strong>.
        if(!TextUtils.isEmpty(jobTitle) || !TextUtils.isEmpty(employer)) {
            if(!TextUtils.isEmpty(jobTitle) && TextUtils.isEmpty(employer)) {
                titleAndEmployer = TextUtils.htmlEncode(jobTitle);
            }
            else if(TextUtils.isEmpty(jobTitle) && !TextUtils.isEmpty(employer)) {
                titleAndEmployer = String.format("<strong>%s</strong>", TextUtils.htmlEncode(employer));
            }
            else {
                titleAndEmployer = String.format("%s,<br /><strong>%s</strong>", TextUtils.htmlEncode(jobTitle), TextUtils.htmlEncode(employer));
            }
        }

        return titleAndEmployer;
    }

    @Override
    public void onPhotoClick(final ProfilePhoto photo) {
        // The tapped photo is not passed on, so every tap opens the same screen.
        Intent intent = new Intent(getContext(), ChangeProfilePhotoActivity.class);
        getContext().startActivity(intent);
    }
}

/*
 * A vertical profile header that fills its photo, name and job, request buttons, check-in,
 * common-count rows, about-me text and social network grid from one DbUserDetailModel. Every
 * constructor inflates the header layout into this view and binds its children. setController must
 * then be called before setModel, which throws otherwise. setModel decides for each section
 * whether to show or hide it, and the click handlers it installs on the common rows and photos
 * call back into the same controller. A user viewing their own profile gets no request panel and
 * no common rows.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.PhotoGallery;
import com.weldero.app.user.controller.AboutProfileController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

import java.util.List;

/**
 *
 * 1. PROFILE PICTURE : taken care of by PhotoGallery.
 * 2. About Meta : name, job, employer and favorite.
 * 3. Requests panel : The request buttons.
 * 4. Hidden Check in: Only shown if checked in.
 * 5. Common Things Row: Taken care of by CommonRowView
 * 6. Friends In Common Row
 * 7. Social Network Panel
 * 8. About me panel
 */

public class DeprProfileHeaderView extends LinearLayout  implements HasModel<DbUserDetailModel> , HasController<AboutProfileController> {

    private static final AndroidLogger Log = AndroidLogger.get(DeprProfileHeaderView.class);


    // 1
    @InjectView(R.id.profile_about_photo_pager) protected PhotoGallery mPhotoPager;
    // 2
    @InjectView(R.id.profile_about_meta) protected AboutMetaView mMetaView;
    // 3
    @InjectView(R.id.profile_about_request) protected ProfileRequestView mRequestView;
    // 4
    @InjectView(R.id.profile_about_header_checkin) protected TextView mHeaderCheckin ;
    @InjectView(R.id.profile_about_checkin) protected ProfileCheckinView mCheckinView ;
    // 5 & 6
    @InjectView(R.id.profile_about_common_things) protected CommonRowView mCommonThingsView;
    @InjectView(R.id.profile_about_common_friends) protected CommonRowView mCommonFriendsView;

    // 7
    @InjectView(R.id.profile_about_header_social_grid) protected TextView mHeaderSocialGrid;
    @InjectView(R.id.profile_about_social_grid) protected SocialNetworkGrid mSocialNetworkGrid;



    //8
    @InjectView(R.id.profile_about_header_me) protected TextView mHeaderMe;
    @InjectView(R.id.profile_about_me) protected AboutMeView mAboutMeView;


    protected AboutProfileController mController;



    public DeprProfileHeaderView(Context context) {
        super(context);
        init(context);
    }

    public DeprProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeprProfileHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.profile_merge_header, this);
        ButterKnife.inject(this);
    }

    @Override
    public void setController(AboutProfileController controller) {
        mController = controller;
    }


    @Override
    public void setModel(DbUserDetailModel model) {
        // The controller is checked first because setModel passes it to child panels and the click
        // listeners read it later; the check stops a null controller from surfacing only when
        // something is tapped.
        if (mController==null){
            throw new IllegalStateException("Controller must be set before model");
        }

        // canViewPicture chooses between the not-sharing state and the photos; showPhotoPager
        // falls back to the single profile photo when the list is empty.
        showPhotoPager(model.canViewPicture(),model.getProfilePhoto(),model.getPhotos());


        mMetaView.showName(model.getName());
        mMetaView.showJobAndEmployer(model.getJobTitle(), model.getEmployer());
        mMetaView.setController(mController);
        mMetaView.setModel(model);

        if (model.canFavorite()) {
            mMetaView.showFavorite(model.isFavorite());
        } else {
            mMetaView.hideFavorite();
        }

        // Requests only apply to other users, and handleRequests can still hide the panel when no
        // request state fits.
        if (!model.isMe()) {
            handleRequests(model);
        } else {
            hideRequests();
        }

        if(model.isCheckedIn()) {
            showCheckedIn();
            mCheckinView.showCheckin(model.getCheckinPlace());
        } else {
            hideCheckin();
        }


        // common type 1 = things in common, 0 = friends in common
        if (model.isMe()) {
            mCommonThingsView.setVisibility(View.GONE);
            mCommonFriendsView.setVisibility(View.GONE);
        } else {
            // The first argument selects CommonRowView's wording, 1 for things and 0 for friends.
            // The same number is passed to onCommonClick so the controller knows which row was
            // tapped. showCommon hides a row whose count is below 1, but the click listener is
            // still installed.
            mCommonThingsView.showCommon(1, model.getSrUser().getThingsInCommon());
            mCommonThingsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.onCommonClick(1);
                }
            });

            mCommonFriendsView.showCommon(0, model.getSrUser().getFriendsInCommon());
            mCommonFriendsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.onCommonClick(0);
                }
            });

        }


        // TextUtils.isEmpty treats both null and an empty string as having no text, so either case
        // hides the header and the panel.
        boolean hasAboutMe = !TextUtils.isEmpty(model.getAboutText());

        if (hasAboutMe) {
            showAboutMe();
            mAboutMeView.showAboutMeText(model.getAboutText());
        } else {
            hideAboutMe();
            mAboutMeView.setVisibility(View.GONE);
        }


        List<SocialNetworkAccount> socialNetworkAccounts = model.getSocialNetworkList();

        // A null or empty account list hides the grid and its header; otherwise showSocialNetworks
        // reads the list from the model again.
        if (socialNetworkAccounts == null || socialNetworkAccounts.size() < 1) {
            hideSocialNetworks();
        } else {
            showSocialNetworks(model);
        }

    }

    /**
     * Picks one request button state from the model's flags in a fixed priority: friend request,
     * pending friend request, invite, who-are-you, pending who-are-you. Example: if
     * canRequestFriends is false, no friend request is pending and canInvite is true, the state is
     * INVITE whatever the who-are-you flags say. With no flag set, the state stays null and the
     * panel is hidden, although showLabel has already run.
     */
    private void handleRequests(DbUserDetailModel model) {
        mRequestView.showLabel(model.canViewProfile(), model.canViewGender(), model.getName(), model.getGender());

        UserRequestButton.UserRequestState state = null;

        boolean canRequestFriends = model.canRequestFriends();
        boolean hasFriendRequestPending = model.isFriendRequestPending();
        boolean canInvite = model.canInvite();
        boolean canWhoAreYou = model.canRequestWhoAreYou();
        boolean hasWhoAreYouPending = model.isWhoYouAreRequestPending();

        if (canRequestFriends) {
            state = UserRequestButton.UserRequestState.FRIEND;
        } else if (hasFriendRequestPending) {
            state = UserRequestButton.UserRequestState.FRIEND_PENDING;
        } else if (canInvite) {
            state = UserRequestButton.UserRequestState.INVITE;
        } else if (canWhoAreYou) {
            state = UserRequestButton.UserRequestState.WHO_ARE_YOU;
        } else if (hasWhoAreYouPending) {
            state = UserRequestButton.UserRequestState.WHO_ARE_YOU_PENDING;
        }


        if (state != null) {
            showRequests();
            mRequestView.setController(mController);
            mRequestView.showRequest(state);
        } else {
            hideRequests();
        }
    }


    /**
     * There are three cases. A user who may not view pictures sees the not-sharing state, with no
     * photo click listener. A non-empty list shows all photos. Otherwise only the profile photo is
     * shown, if there is one. When pictures are viewable but the list is empty and the profile
     * photo is null, the gallery's visibility is left as it was.
     */
    protected void showPhotoPager(boolean canViewProfilePhotos, ProfilePhoto profilePhoto, List<ProfilePhoto> photoList) {

        if( !canViewProfilePhotos ) {

            mPhotoPager.showNotSharing();
            mPhotoPager.setVisibility(View.VISIBLE);
            return;
        }
        else if (  photoList != null && !photoList.isEmpty() ) {

            mPhotoPager.showPhotos(photoList);
            showPhotoPager();
            return;

        }else {
            Log.w("Empty Photo list for user");

            if(profilePhoto != null) {
                mPhotoPager.showSingleProfilePhoto(profilePhoto);
                showPhotoPager();

            }

        }

    }

    /**
     * Each call installs a new listener that ignores which photo was clicked and calls
     * onUserPhotoClick on the controller.
     */
    private void showPhotoPager(){
        mPhotoPager.setOnPhotoClickListener(buildOnPhotoClickListener());
        mPhotoPager.setVisibility(View.VISIBLE);
    }

    private PhotoGallery.OnPhotoClickListener buildOnPhotoClickListener() {
        return new PhotoGallery.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(ProfilePhoto profilePhoto) {
                mController.onUserPhotoClick();
            }
        };
    }


    protected void showRequests(){
            mRequestView.setVisibility(View.VISIBLE);
    }

    protected void hideRequests(){
           mRequestView.setVisibility(View.GONE);
    }

    protected void showCheckedIn(){
        mHeaderCheckin.setVisibility(View.VISIBLE);
        mCheckinView.setVisibility(View.VISIBLE);

    }

    protected void hideCheckin(){
        mHeaderCheckin.setVisibility(View.GONE);
        mCheckinView.setVisibility(View.GONE);
    }
    protected void showAboutMe(){
        mHeaderMe.setVisibility(View.VISIBLE);
        mAboutMeView.setVisibility(View.VISIBLE);
    }

    protected void hideAboutMe(){
        mHeaderMe.setVisibility(View.GONE);
        mAboutMeView.setVisibility(View.GONE);
    }


    /**
     * Updates the name in the meta panel without a full setModel pass.
     */
    public void showUserName(String firstName){
        mMetaView.showName(firstName);
    }



    /**
     * The grid also receives the controller, so the controller check in setModel covers it too.
     */
    protected void showSocialNetworks(DbUserDetailModel model) {
        mHeaderSocialGrid.setVisibility(VISIBLE);
        mSocialNetworkGrid.setVisibility(VISIBLE);
        mSocialNetworkGrid.showNetworks(model.getSocialNetworkList(), mController);
    }

    public void hideSocialNetworks(){
        mHeaderSocialGrid.setVisibility(View.GONE);
        mSocialNetworkGrid.setVisibility(View.GONE);
    }

    public PhotoGallery getPhotoPager() {
        return mPhotoPager;
    }

    public CommonRowView getCommonThingsView() {
        return mCommonThingsView;
    }

    public CommonRowView getCommonFriendsView() {
        return mCommonFriendsView;
    }
}

package com.weldero.app.user.controller;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrInformationRequest;
import com.weldero.app.R;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.groups.fragment.GroupSurveyFragment;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.app.user.fragment.AboutProfileFragment;
import com.weldero.app.user.fragment.ChatRequestDialogFragment;
import com.weldero.app.user.fragment.CommonFragment;
import com.weldero.app.user.fragment.SendRequestFragment;
import com.weldero.app.user.fragment.UserPhotoGalleryFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrRequestManager;
import com.weldero.data.model.DbUserDetailModel;

import java.util.List;

import javax.inject.Inject;

public class AboutProfileController extends SrFragmentController<AboutProfileFragment> {
    private static final AndroidLogger Log = AndroidLogger.get(AboutProfileController.class);
    /**
     * Tag under which the invite progress dialog is added to the fragment's child fragment
     * manager.
     */
    private static final String TRANS_TAG_DIALOG = "progressDialog";
    /**
     * Package name compared against every installed application in isFacebookInstalled.
     */
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    @Inject
    protected SrRequestManager mRequestManager;
    @Inject
    protected SrLoginManager mLoginManager;

    /**
     * Holds the invite dialog from the latest showInviteLoadingDialog call, so dismissal always
     * targets that most recent dialog.
     */
    private DialogFragment mDialogFragment;



    public AboutProfileController(AboutProfileFragment fragment) {
        super(fragment);
    }


    /**
     * If this user provided their Facebook as a social network, then we should use
     * Facebook as the social provider.
     *
     * If they didn't have a Facebook for as their social provider, then launch based on
     * what kind of social network account they have.
     *
     * @param account The account the user provided.
     */
    public void launchSocialNetwork(SocialNetworkAccount account) {
        // Both stay null for unsupported account types, and a null networkUrlRes is what the check
        // after the switch uses to detect that case.
        String id = null;
        Integer networkUrlRes = null;

        switch (account.getType()) {
            case TWITTER:
                networkUrlRes = R.string.social_network_external_url_twitter;
                id = account.getId();
                break;
            case FOURSQUARE:
                networkUrlRes = R.string.social_network_external_url_foursquare;
                id = account.getId();
                break;
            case GOOGLE:
                networkUrlRes = R.string.social_network_external_url_google;
                id = account.getId();
                break;

            case INSTAGRAM:
                networkUrlRes = R.string.social_network_external_url_instagram;
                // Instagram is the only network whose URL template is filled with the username
                // instead of the account id.
                id = account.getUsername();
                break;

            case LINKEDIN:
                networkUrlRes = R.string.social_network_external_url_linkedin;
                id = account.getId();
                break;

            case FACEBOOK:
                networkUrlRes = R.string.social_network_external_url_facebook;
                id = account.getId();
                // Facebook returns here, skipping the generic null check and URL launch below,
                // because handleFacebook chooses between the native app and the web URL.
                handleFacebook(networkUrlRes, id);
                return;
            default:
                break;
        }

        // If we couldn't determine the URL of the social network, then it isn't supported.
        if (networkUrlRes == null) {
            Log.wtf("No URL for Social Network found");
        } else {
            startNetworkUrlIntent(networkUrlRes, id);
        }
    }

    /**
     * Prefers the Facebook app when it is installed and otherwise opens the same resource-based
     * web URL used by the other networks.
     */
    public void handleFacebook(Integer networkUrlRes, String id) {

        if (isFacebookInstalled()) {
            startFacebookProfileIntent(id);
        } else {
            startNetworkUrlIntent(networkUrlRes, id);
        }
    }

    public void startFacebookProfileIntent(String id) {
        Uri facebookProfileUri = parseFacebookProfileUri(id);

        if (facebookProfileUri == null) {
            Log.e("Failed to parse Facebook Profile URI");
        } else {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, facebookProfileUri);
            getActivity().startActivity(facebookIntent);
        }
    }

    public Uri parseFacebookProfileUri(String id) {
        String facebookUri = String.format("fb://profile/%s", id);
        return facebookUri == null ? null : Uri.parse(facebookUri);
    }

    // Checks if Facebook is installed.
    public boolean isFacebookInstalled() {
        boolean installed = false;

        PackageManager pm = getContext().getPackageManager();
        // Lists installed applications with flags 0 and scans them linearly, stopping at the first
        // package name that matches.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(FACEBOOK_PACKAGE)) {
                installed = true;
                break;
            }
        }

        return installed;
    }


    public void startNetworkUrlIntent(Integer networkUrlRes, String id) {
        // The resource is a format template, and id fills its placeholder; a null id would be
        // formatted as the text null.
        String networkUrl = getFragment().getString(networkUrlRes, id);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(networkUrl));
        getFragment().getActivity().startActivity(intent);
    }

    /**
     * Shows a fragment for sending a request to the given user id.
     */
    public void showRequestFragment(SrInformationRequest.RequestType requestType) {
        // The new fragment targets the user id shown by this profile and replaces the profile
        // content through setContentFragment.
        SendRequestFragment requestFragment = SendRequestFragment.newInstance(getFragment().getUserId(), requestType);
        getFragment().setContentFragment(requestFragment);
    }

    public void sendInvite() {
        // Read as a final local before leaving the main thread, so the background runnable uses
        // the id as it was at call time.
        final String userId = getFragment().getUserId();
        // The dialog appears before the background work starts, so both the success path and the
        // failure path must dismiss it.
        showInviteLoadingDialog();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                mRequestManager.sendInviteRequest(userId);
                // Dismissal is posted to the main handler because this code runs on a background
                // thread.
                dismissInviteLoadingDialogMainThread();
                SrNotificationManager.toastOnMain(getFragment().getActivity(), "Invite Sent!");
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // Keeps the base RunnableCatcher failure handling, then closes the dialog so it
                // does not stay on screen after a failed request.
                super.onFailure(tr);
                dismissInviteLoadingDialogMainThread();
            }
        });
    }

    public void showInviteLoadingDialog() {
        mDialogFragment = new ChatRequestDialogFragment();
        mDialogFragment.show(getFragment().getChildFragmentManager(), TRANS_TAG_DIALOG);
    }
    public void dismissInviteLoadingDialog() {
        // Guards against a dismiss call made before any dialog was shown.
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }
    private void dismissInviteLoadingDialogMainThread() {
        ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                dismissInviteLoadingDialog();
            }
        });
    }

    public void updateFavoriteStatus(final DbUserDetailModel model) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // A new DAO session is created from daoMaster for each call and used only on this
                // background thread.
                mRequestManager.makeFavoriteOrUnfavorite(model, daoMaster.newSession());
            }
        });

    }

    public void onUserPhotoClick() {
        // Does nothing when the pager has no photos. With photos, the profile owner goes to the
        // change-photo screen and anyone else gets this user's gallery.
        if (getFragment().getPhotoPager().getPhotoCount() != 0) {
            if (getFragment().isMe()) {
                getActivity().startActivity(new Intent(getActivity(), ChangeProfilePhotoActivity.class));
            } else {
                UserPhotoGalleryFragment fragment = UserPhotoGalleryFragment.newInstance(getFragment().getUserId());
                getFragment().setContentFragment(fragment);
            }
        }
    }

    public void onCommonClick(int commonType) {
        CommonFragment fragment = CommonFragment.newInstance(commonType, getFragment().getUserId());
        getFragment().setContentFragment(fragment);
    }

    /**
     * Each listener captures its own sectionId, so one controller can serve the edit buttons of
     * several sections.
     */
    public View.OnClickListener buildEditSectionClickListener(final String sectionId){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSectionEditClick(sectionId);
            }
        };
    }

    private void onSectionEditClick(String sectionId){
        // Only this one section id opens anything; any other id makes the edit click do nothing.
        if (sectionId.equals("1000")){
            GroupSurveyFragment groupFragment = GroupSurveyFragment.newInstance("ctia", 1);
            getFragment().setContentFragment(groupFragment);
        }
    }

}

/*
 * Shows another user's social-network posts in a list topped by two header views: a network
 * selector and a not-sharing placeholder. onCreate attaches a SocialProfileController and has it
 * build its list adapter, and onCreateView inflates the list layout and both headers.
 * onViewCreated makes the controller the selector's listener, then adds the headers and sets the
 * controller's adapter. refreshView uses the loaded user model either to hide the selector and
 * show the not-sharing text, or to register the posts loader and show the selector for that model.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.SocialProfileController;
import com.weldero.app.user.view.NetworkSelectorView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class SocialProfileFragment extends AbsProfileFragment implements HasController<SocialProfileController> {
    private static final AndroidLogger Log = AndroidLogger.get(SocialProfileFragment.class);


    @InjectView(android.R.id.list)
    protected ListView mListView;


    private NetworkSelectorView mNetworkSelectorView;
    protected View mNotSharingView;

    private SocialProfileController mController;


    /**
     * The controller and its adapter are created here because onViewCreated later fetches the
     * adapter from the controller and registers it as the selector listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fragment uses a custom controller.
        setController(new SocialProfileController(this));


        // Init the list adapter
        mController.initListAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_frag_list, container, false);
        view.setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        ButterKnife.inject(this, view);


        // Create the header here so it's always available
        mNetworkSelectorView = (NetworkSelectorView) inflater.inflate(R.layout.view_network_selector, null);
        // Both headers are inflated without a parent and are attached to the list only in
        // onViewCreated.
        mNotSharingView = inflater.inflate(R.layout.profile_view_social_not_sharing, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the NetworkSelectorView
        mNetworkSelectorView.setExcludedNetworkType(SocialNetworkType.WELDERO);
        // Network-selection callbacks from the selector go to the controller.
        mNetworkSelectorView.setNetworkSelectorListener(mController);

        // Add the headers to the ListView
        mListView.addHeaderView(mNetworkSelectorView);
        // Headers are added before setAdapter; older platform versions reject addHeaderView once
        // an adapter is set.
        mListView.addHeaderView(mNotSharingView);


        // This fragment uses a ListAdapter provided by the controller
        mListView.setAdapter(mController.getSocialPostListAdapter());
    }


    @Override
    public void refreshView() {
        DbUserDetailModel userModel = getModel();

        // With no model, nothing changes and the headers keep their inflated visibility.
        if(userModel != null) {

            // Only this text inside the not-sharing header is toggled, while the header view
            // itself stays in the list.
            TextView notSharingText = (TextView)mNotSharingView.findViewById(R.id.profile_social_not_sharing_text);

            // If not sharing at all then show the placeholder view
            if(!userModel.canViewProfile()) {
                // When the profile can't be viewed, the posts loader is never registered, so no
                // posts are loaded.
                mNetworkSelectorView.setVisibility(View.GONE);
                notSharingText.setVisibility(View.VISIBLE);
            }
            // Show profile info!
            else {
                // Use the controller to register the PostsLoader
                mController.registerPostsLoader();

                // Initialize with the model
                showNetworkSelector(userModel);

                // Hide the not sharing textView
                notSharingText.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Setting VISIBLE undoes a GONE left by an earlier refresh where the profile could not be
     * viewed.
     */
    private void showNetworkSelector(DbUserDetailModel userModel) {
        mNetworkSelectorView.setVisibility(View.VISIBLE);
        mNetworkSelectorView.setModel(userModel);
    }

    @Override
    public void setController(SocialProfileController controller) {
        mController = controller;
    }



    @Override
    protected AndroidLogger log() {
        return Log;
    }

    /**
     * Stays null until onCreateView has run.
     */
    public NetworkSelectorView getNetworkSelectorView() {
        return mNetworkSelectorView;
    }

    /**
     * Stays null until onCreateView has run.
     */
    public View getNotSharingView() {
        return mNotSharingView;
    }
}

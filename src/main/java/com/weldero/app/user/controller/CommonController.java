/*
 * Loads either the friends or the profile categories in common with a given user and shows them
 * through a list adapter, picked by the fragment's common type (0 friends, 1 things). The
 * constructor builds only the adapter for that type; loadCommonAsync fetches through the injected
 * user manager on a background thread and posts the result to the main handler, where the matching
 * handler fills the adapter. getThingsListAdapter gives the fragment whichever adapter exists, and
 * clicks in the friends list open that friend's profile.
 */
package com.weldero.app.user.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.model.SrUser;
import com.weldero.app.core.adapter.SrBaseAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.adapter.CommonFriendsListAdapter;
import com.weldero.app.user.adapter.CommonThingsListAdapter;
import com.weldero.app.user.fragment.CommonFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CommonController extends SrFragmentController<CommonFragment>
        implements AdapterView.OnItemClickListener {
    private static AndroidLogger Log = AndroidLogger.get(CommonController.class);


    /**
     * Set by field injection after the constructor has run, so it is read only in the later
     * background loads.
     */
    @Inject
    protected SrUserManager mUserManager;
    /**
     * Only one of the two adapters is created, matching the fragment's common type; the other
     * stays null.
     */
    private CommonFriendsListAdapter mFriendsListAdapter;
    private CommonThingsListAdapter mThingsListAdapter;


    public CommonController(CommonFragment fragment) {
        super(fragment);
        // common type: 0 = friends in common, 1 = things in common
        switch (fragment.getCommonType()) {
            case 0:
                mFriendsListAdapter = new CommonFriendsListAdapter(getActivity());
                break;
            case 1:
                mThingsListAdapter = new CommonThingsListAdapter(getActivity());
                break;
            default:
                Log.wtf("Unknown Common Type [%s]", getFragment().getCommonType());
                break;
        }
    }

    /**
     * commonType should equal the fragment's type, since each load fills the adapter the
     * constructor built for it; exceptions from runAndThrow, such as SrMessageProcessingException,
     * go to RunnableCatcher with this class's logger.
     */
    public void loadCommonAsync(final int commonType, final String userId) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                switch (commonType) {
                    case 0:
                        loadFriends(userId);
                        break;
                    case 1:
                        loadCommonThings(userId);
                        break;
                    default:
                        Log.wtf("Unknown Common Type [%s]", getFragment().getCommonType());
                        break;
                }
            }
        });
    }

    private void loadCommonThings(String userId) throws SrMessageProcessingException {
        final List<SrProfileItem> thingsInCommon = mUserManager.getThingsInCommon(userId);
        // The fetch ran off the main thread; the adapter is updated only inside this Runnable
        // posted to MAIN_HANDLER.
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onCommonThingsLoaded(thingsInCommon);
            }
        });
    }

    private void loadFriends(String userId) throws SrMessageProcessingException {
        final List<SrUser> friendsInCommon = mUserManager.getFriendsInCommon(userId);
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onFriendsLoaded(friendsInCommon);
            }
        });
    }

    /**
     * Flattens each item's categories into one list in order: items with categories [A, B] and [C]
     * give [A, B, C]; an empty result sets an empty list.
     */
    private void onCommonThingsLoaded(List<SrProfileItem> commonList) {
        List<ProfileCategory> categoryList = new LinkedList<>();
        for (SrProfileItem section : commonList) {
            categoryList.addAll(section.getProfileCategories());
        }
        mThingsListAdapter.setItems(categoryList);
    }

    private void onFriendsLoaded(List<SrUser> friendsList) {
        mFriendsListAdapter.setItems(friendsList);
    }

    public SrBaseAdapter getThingsListAdapter() {
        SrBaseAdapter adapter;
        // Type 0 gives the friends adapter, 1 the things adapter, anything else logs and returns
        // null.
        switch (getFragment().getCommonType()) {
            case 0:
                adapter = mFriendsListAdapter;
                break;
            case 1:
                adapter = mThingsListAdapter;
                break;
            default:
                Log.wtf("Unknown Common Type [%s]", getFragment().getCommonType());
                adapter = null;
                break;
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only type 0 reacts: the clicked item is cast to SrUser and its id opens the profile;
        // clicks in the things list do nothing.
        switch (getFragment().getCommonType()) {
            case 0:
                SrUser friend = (SrUser) parent.getItemAtPosition(position);
                showUserProfileFragment(friend.getUserId());
                break;
        }
    }

    private void showUserProfileFragment(String userId) {
        Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(getActivity(), userId);
        getActivity().startActivity(intentForOtherUser);
    }
}

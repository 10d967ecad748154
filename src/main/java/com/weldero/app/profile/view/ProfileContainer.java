/*
 * Flips between an error page, a loading page and a profile page, and adds a friends-in-common
 * list and a things-in-common list on demand. The constructor injects the presenter.
 * onFinishInflate binds the list, hands the view to the presenter and registers itself as the
 * list's click listener. loadUser shows the loading page and registers the presenter for that
 * user. Detaching from the window unregisters the presenter. Back presses remove an attached
 * sub-list, checking the friends list first.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.Container;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.profile.presenter.ProfileContainerPresenter;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class ProfileContainer extends SafeViewFlipper implements Container, HasModel<DbUserDetailModel>, ProfileListView.ProfileListClickListener
{
    @Inject
    protected ProfileContainerPresenter mPresenter;

    @InjectView(R.id.profile_container_profile_list)
    protected ProfileListView mListView;

    private FriendsInCommonListView mFriendsListView;
    private ThingsInCommonListView  mThingsListView;

    public ProfileContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Injection happens in the constructor, so mPresenter is set before onFinishInflate calls
        // takeView.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);

        mListView.setListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mPresenter.unregisterUserObjectAdapter();
    }

    @Override
    public boolean onBackPressed()
    {
        // Returning true consumes the back press after removing one list. Returning false leaves
        // the back press to the caller.
        if(mFriendsListView != null && mFriendsListView.getParent() != null) {
            removeView(mFriendsListView);
            return true;
        }

        if(mThingsListView != null && mThingsListView.getParent() != null) {
            removeView(mThingsListView);
            return true;
        }

        return false;
    }

    public void loadUser(String userId)
    {
        showLoading();
        mPresenter.registerUserObjectAdapter(userId);

    }

    @Override
    public void setModel(DbUserDetailModel model)
    {
        // A null model is ignored, so the list keeps showing the previous user.
        if(model != null) {
            mListView.setModel(model);
        }
    }

    public void showLoading()
    {
        // Indexes 0, 1 and 2 are the error, loading and profile pages in layout order. Sub-lists
        // are added after them and are found through indexOfChild.
        setDisplayedChild(1);
    }

    public void showError()
    {
        setDisplayedChild(0);
    }

    public void showProfile()
    {
        setDisplayedChild(2);
    }

    //region CALLBACKS

    @Override
    public void onFriendsInCommonClick(String expandedUserId)
    {
        if(mFriendsListView == null) {
            // Inflated once without attaching, then reused; a click attaches it unless a reload
            // has left it attached behind the profile, and the flipper then shows it.
            mFriendsListView = (FriendsInCommonListView) LayoutInflater.from(getContext()).inflate(R.layout.profile_view_friends_in_common_list, this, false);
        }

        // The friends are reloaded on every click, even when the list is already attached.
        mFriendsListView.loadFriends(expandedUserId);
        if(mFriendsListView.getParent() == null) {
            addView(mFriendsListView);
        }
        setDisplayedChild(indexOfChild(mFriendsListView));

    }

    @Override
    public void onThingsInCommonClick(String expandedUserId)
    {
        // This works like the friends list: a single view is inflated without attaching, reused,
        // reloaded on each click and attached only if it has no parent.
        if(mThingsListView == null) {
            mThingsListView = (ThingsInCommonListView) LayoutInflater.from(getContext()).inflate(R.layout.profile_view_things_in_common_list, this, false);
        }
        mThingsListView.loadThingsInCommon(expandedUserId);
        if(mThingsListView.getParent() == null) {
            addView(mThingsListView);
        }
        setDisplayedChild(indexOfChild(mThingsListView));
    }

    //endregion
}

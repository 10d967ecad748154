/*
 * Fills a profile card with the friends-in-common count and pictures of those friends.
 * setUserModel writes the title at once from the count stored on the user, then asks the injected
 * presenter to load the friends for that user id; the list comes back through showFriendsInCommon.
 * The presenter takes this view during inflation, so a model can be given only after
 * onFinishInflate.
 */
package com.weldero.app.profile.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.api.v1.model.SrUser;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.model.ProfileCard;
import com.weldero.app.profile.presenter.FriendsInCommonPresenter;
import com.weldero.app.profile.view.UserBubblesLayout;
import com.weldero.data.model.DbUserDetailModel;

import java.util.List;

import javax.inject.Inject;

/**
 * The number of friends in common as the title, above the pictures of the first few of them. The
 * list view makes the title open the full list.
 */
public class FriendsInCommonCard extends LinearLayout implements ProfileCard {

    @Inject
    protected FriendsInCommonPresenter mPresenter;

    private TextView mTitleView;
    private UserBubblesLayout mBubblesLayout;

    public FriendsInCommonCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor so the presenter exists before onFinishInflate hands
        // it this view.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleView = (TextView) findViewById(R.id.profile_card_friends_in_common_title);
        mBubblesLayout = (UserBubblesLayout) findViewById(R.id.profile_card_friends_in_common_bubbles);
        mPresenter.takeView(this);
    }

    @Override
    public void setUserModel(DbUserDetailModel userModel) {
        SrUser user = userModel.getSrUser();
        // A missing user or a null count both format the title with 0, so the title is written
        // even before any count is known.
        int count = (user == null || user.getFriendsInCommon() == null) ? 0 : user.getFriendsInCommon();
        mTitleView.setText(getResources().getString(R.string.profile_card_friends_in_common_title, count));
        mPresenter.loadFriendsInCommonAsync(userModel.getUserId());
    }

    /**
     * A null list (the load failed) shows no pictures.
     */
    public void showFriendsInCommon(List<SrUser> friendsInCommon) {
        mBubblesLayout.showUsers(friendsInCommon);
    }

    public View getTitleView() {
        return mTitleView;
    }
}

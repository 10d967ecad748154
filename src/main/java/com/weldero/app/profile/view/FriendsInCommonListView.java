/*
 * List view of the friends two users share. It injects its presenter on construction and attaches
 * itself to it after inflation. It asks the presenter to load friends for a user id and receives
 * them through showFriends.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.weldero.api.v1.model.SrUser;
import com.weldero.app.core.SrApplication;
import com.weldero.app.profile.presenter.FriendsInCommonListPresenter;
import com.weldero.app.user.adapter.CommonFriendsListAdapter;

import java.util.List;

import javax.inject.Inject;

public class FriendsInCommonListView extends ListView
{
   private CommonFriendsListAdapter mAdapter;

   @Inject
   protected FriendsInCommonListPresenter mPresenter;

   public FriendsInCommonListView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      SrApplication.inject(this);
   }

   @Override
   protected void onFinishInflate()
   {
      super.onFinishInflate();

      // mPresenter was injected in the constructor, so it is usable here; showFriends needs the
      // adapter made below, so it must not be called before inflation finishes.
      mPresenter.takeView(this);

      mAdapter = new CommonFriendsListAdapter(getContext());
      setAdapter(mAdapter);
   }

   public void loadFriends(String userId)
   {
      mPresenter.loadFriendsAsync(userId);
   }

   public void showFriends(List<SrUser> friendsUserList)
   {
      mAdapter.setItems(friendsUserList);
   }
}

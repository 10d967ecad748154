/*
 * Shows the current user's own editable profile as one scrolling list: a header, then about,
 * social network and location cards, then the category values. After inflation it attaches to its
 * injected presenter, registers the user loader and uses the presenter as scroll listener.
 * setModel builds the merged adapter when a user model arrives. Loading, delete errors and search
 * requests go to the MyProfileContainer set through setContainer. On detach the loader is
 * unregistered and the view dropped.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.profile.adapter.ProfileCategoryValuesListAdapter;
import com.weldero.app.profile.card.LocationCard;
import com.weldero.app.profile.card.MyAboutCard;
import com.weldero.app.profile.card.MySocialNetworksCard;
import com.weldero.app.profile.presenter.MyProfileListPresenter;
import com.weldero.app.search.model.ProfileSearchBoxModel;
import com.weldero.app.user.activity.ChangeProfilePhotoActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbProfileCategoryValueData;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class MyProfileListView extends ListView implements HasModel<DbUserDetailModel>
{
   private static final AndroidLogger Log = AndroidLogger.get(MyProfileListView.class);
   private MergeAdapter mMergeAdapter;
   private ProfileCategoryValuesListAdapter mCategoryValuesListAdapter;
   /**
    * Set by MyProfileContainer after inflation; showLoading, hideLoading, showDeleteFailedMessage
    * and showSearchContainer all need it to be non-null.
    */
   private MyProfileContainer mContainer;

   @Inject
   protected MyProfileListPresenter mPresenter;

   public MyProfileListView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      SrApplication.inject(this);
   }

   @Override
   protected void onFinishInflate()
   {
      super.onFinishInflate();
      mPresenter.takeView(this);
      mPresenter.registerMeLoader();
      setOnScrollListener(mPresenter);
   }

   @Override
   protected void onDetachedFromWindow()
   {
      super.onDetachedFromWindow();
      // The loader is unregistered before the view is dropped, the reverse of the setup order in
      // onFinishInflate.
      mPresenter.unregisterMeLoader();
      mPresenter.dropView();
   }

   @Override
   public void setModel(DbUserDetailModel model)
   {
      // A null model leaves the current adapter in place. Each non-null call builds a new header,
      // new cards, a new category adapter and a new MergeAdapter, and registers a category values
      // loader again.
      if (model != null) {
         LayoutInflater inflater = LayoutInflater.from(getContext());
         ProfilerHeaderView headerView = (ProfilerHeaderView)inflater.inflate(R.layout.profile_list_header, this, false);
         headerView.setModel(model);
         headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
               onHeaderViewClick();
            }
         });

         MyAboutCard aboutCard = (MyAboutCard)inflater.inflate(R.layout.profile_card_my_about, this, false);
         aboutCard.showAboutText(model.getAboutText());

         MySocialNetworksCard socialNetworksCard =
                 (MySocialNetworksCard)inflater.inflate(R.layout.profile_card_my_social_networks, this, false);
         socialNetworksCard.setModel(model);

         LocationCard locationCard = (LocationCard)inflater.inflate(R.layout.profile_card_location, this, false);
         locationCard.setUserModel(model);

         // Built from the presenter's DAO master with the presenter passed in. It is handed to the
         // presenter's category values loader before being placed in the list.
         mCategoryValuesListAdapter = new ProfileCategoryValuesListAdapter(
                 getContext(), mPresenter.getDaoMaster(), mPresenter
         );
         mCategoryValuesListAdapter.setIsEditable(true);
         mPresenter.registerCategoryValuesLoader(mCategoryValuesListAdapter);

         mMergeAdapter = new MergeAdapter();

         // MergeAdapter shows the four fixed views in the order added, followed by the category
         // value rows, as a single list.
         mMergeAdapter.addView(headerView);
         mMergeAdapter.addView(aboutCard);
         mMergeAdapter.addView(socialNetworksCard);
         mMergeAdapter.addView(locationCard);
         mMergeAdapter.addAdapter(mCategoryValuesListAdapter);

         setAdapter(mMergeAdapter);
      }
   }

   private void onHeaderViewClick()
   {
      Intent intent = new Intent(getContext(), ChangeProfilePhotoActivity.class);
      getContext().startActivity(intent);
   }

   public void setContainer(MyProfileContainer myProfileContainer)
   {
      mContainer = myProfileContainer;
   }

   public void showLoading()
   {
      mContainer.showLoading();
   }

   public void hideLoading()
   {
      mContainer.showProfileList();
   }

   public void showDeleteFailedMessage(DbProfileCategoryValueData categoryValueData)
   {
      // For example, a value with text Cooking gives the toast "Failed to delete Cooking"; the
      // profile list is then shown again in place of the loading child.
      String message = String.format("Failed to delete %s", categoryValueData.getText());
      SrNotificationManager.toastOnMain(getContext(), message);
      mContainer.showProfileList();
   }

   public void showSearchContainer(ProfileSearchBoxModel searchBoxModel)
   {
      mContainer.showSearchContainerWithBoxModel(searchBoxModel);
   }
}

/*
 * Flips between three children, search, loading and the profile list, to move the user between
 * their own profile list and profile search. After inflation it binds its child views and
 * registers itself with its presenter, the list view and the search container. It releases the
 * presenter when detached. A search selection becomes either an add or an edit through the
 * presenter, and the back key leaves search for the list.
 */
package com.weldero.app.profile.view;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.view.Container;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.profile.presenter.MyProfileContainerPresenter;
import com.weldero.app.search.model.ProfileSearchSelectionModel;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.search.view.ProfileSearchContainer;
import com.weldero.app.util.ThreadUtil;

import javax.inject.Inject;

/**
 * Container class for MyProfileListView to allow transition to/from MyProfileListView and the
 * ProfileSearchContainer.
 */
public class MyProfileContainer extends SafeViewFlipper implements Container, ProfileSearchContainer.ProfileSearchListener
{
   /**
    * The child order in the layout must match these indexes, as setDisplayedChild uses them
    * directly.
    */
   private static final int SEARCH_INDEX = 0;
   private static final int LOADING_INDEX = 1;
   private static final int PROFILE_INDEX = 2;

   @InjectView(R.id.my_profile_container_list)
   protected MyProfileListView mListView;
   @InjectView(R.id.my_profile_container_search)
   protected ProfileSearchContainer mSearchContainer;

   @Inject
   protected MyProfileContainerPresenter mPresenter;

   public MyProfileContainer(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      SrApplication.inject(this);
   }

   @Override
   protected void onFinishInflate()
   {
      super.onFinishInflate();
      // View binding must come first, because the calls below use mListView and mSearchContainer.
      ButterKnife.inject(this);
      mPresenter.takeView(this);
      mListView.setContainer(this);
      mSearchContainer.setProfileSearchListener(this);
   }

   @Override
   protected void onDetachedFromWindow()
   {
      super.onDetachedFromWindow();
      mPresenter.dropView();
   }

   public void showSearchContainer()
   {
      setDisplayedChild(SEARCH_INDEX);
   }

   public void showSearchContainerWithBoxModel(SearchBoxModel searchBoxModel)
   {
      mSearchContainer.setSearchBoxModel(searchBoxModel);
      setDisplayedChild(SEARCH_INDEX);
   }

   @Override
   public boolean onBackPressed()
   {
      boolean handled;
      // Only the search child consumes back, by returning to the profile list; on the loading or
      // list child it returns false so the caller handles it.
      switch (getDisplayedChild()) {
      case SEARCH_INDEX:
         showProfileList();
         handled = true;
         break;
      default:
         handled = false;
         break;
      }

      return handled;
   }

   @Override
   public void onProfileSearchItemSelected(ProfileSearchSelectionModel selectionModel)
   {
      // An empty old value id means a new entry, so it is added; otherwise the existing value is
      // replaced with the new category and text.
      if (TextUtils.isEmpty(selectionModel.getOldCategoryValueId())) {
         mPresenter.addProfileItemAsync(selectionModel.getNewCategoryId(), selectionModel.getNewText());
      } else {
         mPresenter.editProfileItemAsync(
                 selectionModel.getOldCategoryValueId(), selectionModel.getNewCategoryId(), selectionModel.getNewText()
         );
      }
   }

   /**
    * The context is cast to ActionBarActivity, so this container must be hosted in such an
    * activity.
    */
   public void showProfileList()
   {
      ((ActionBarActivity)getContext()).getSupportActionBar().setTitle(R.string.title_activity_my_profile);
      setDisplayedChild(PROFILE_INDEX);
   }

   public void showLoading()
   {
      // Posted to the main handler, so it may be called from a background thread.
      ThreadUtil.MAIN_HANDLER.post(new Runnable() {
         @Override
         public void run()
         {
            setDisplayedChild(LOADING_INDEX);
         }
      });
   }
}

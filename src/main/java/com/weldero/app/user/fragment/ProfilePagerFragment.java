/*
 * Shows a user's profile as four pager tabs, using MY_PAGES for the current user and
 * OTHER_USER_PAGES for anyone else. The factory methods put userId, isMe and the initial page
 * position into the arguments, and onCreate reads them back. onStart builds an object adapter from
 * the user manager with this fragment as its HasModel; for other users it also gets an observer
 * that switches between the loading and content views. onStop finishes that adapter, and
 * ProfilePagerAdapter builds each tab fragment with the same arguments.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrTabbedFragment;
import com.weldero.app.user.ProfilePage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class ProfilePagerFragment extends SrTabbedFragment
    implements HasActionBarTitle, HasModel<DbUserDetailModel> {

  private static final AndroidLogger Log = AndroidLogger.get(ProfilePagerFragment.class);

  /**
   * The array indices are used as the pager positions of the pages.
   */
  public static ProfilePage[] MY_PAGES =
      { ProfilePage.ABOUT, ProfilePage.CARD, ProfilePage.SOCIAL, ProfilePage.LOCATION };

  /**
   * The array indices are used as the pager positions of the pages.
   */
  public static ProfilePage[] OTHER_USER_PAGES =
      { ProfilePage.ABOUT, ProfilePage.SOCIAL, ProfilePage.LOCATION, ProfilePage.CHAT };

  // Arguments
  private Boolean mIsMe;
  private String mUserId;
  private String mUserName;

  // Data
  @Inject protected SrUserManager mUserManager;
  /**
   * Built anew in each onStart and finished and nulled in onStop, so one live adapter exists per
   * started period.
   */
  protected SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;

  // Views
  @InjectView(R.id.profile_pager_loading) protected View mLoadingView;
  @InjectView(R.id.profile_pager_content) protected View mContentView;

  /**
   * pagePosition is a pager index; getPagePosition turns a ProfilePage into that index for the
   * matching page array.
   */
  public static ProfilePagerFragment otherUserInstanceAtPage(String userId, Integer pagePosition) {
    return newInstance(userId, false, pagePosition);
  }

  public static ProfilePagerFragment meInstance() {
    // Position 0 is ABOUT in MY_PAGES.
    return newInstance(null, true, 0);
  }

  private static ProfilePagerFragment newInstance(String userId, Boolean isMe, Integer pagePosition) {
    ProfilePagerFragment fragment = new ProfilePagerFragment();
    // onCreate and the pager adapter read "isMe" and "userId" from this bundle; if either key is
    // absent, isMe falls back to false there.
    Bundle args = AbsProfileFragment.argsFor(userId, isMe);
    // putInt unboxes pagePosition, so a null Integer throws a NullPointerException here.
    args.putInt("initialPagePosition", pagePosition);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Example: isMe true and SOCIAL give 2 from MY_PAGES, isMe false and SOCIAL give 1; CARD for
   * another user, or CHAT for me, is not in the array and gives 0.
   */
  public static int getPagePosition(Boolean isMe, ProfilePage page) {
    if (isMe == null) {
      isMe = false;
    }
    if (page == null) {
      page = ProfilePage.ABOUT;
    }
    int ret = 0;
    ProfilePage[] values = isMe ? MY_PAGES : OTHER_USER_PAGES;
    for (int i = 0; i < values.length; i++) {
      if (page == values[i]) {
        return i;
      }
    }
    // NOTE: Should never occur
    Log.wtf("Not found %s %s", page, isMe);
    // ret is never changed, so a page that is not found falls back to position 0, which is ABOUT
    // in both arrays.
    return ret;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Analytics records MY_PROFILE or YOUR_PROFILE depending on this flag.
    mIsMe = getArguments().getBoolean("isMe", false);
    mUserId = getArguments().getString("userId");
    MixpanelUtil.onPageAccess(
        mIsMe ? MixpanelUtil.PageAccess.MY_PROFILE : MixpanelUtil.PageAccess.YOUR_PROFILE, null);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.profile_frag_pager, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The content starts visible and the loading view hidden; only the observer's callbacks change
    // them after this.
    mLoadingView.setAlpha(0);
    mContentView.setAlpha(1);
  }

  @Override public void onStart() {
    super.onStart();
    Log.v("IsMe? " + mIsMe);
    // Only another user's profile gets an options menu, and onCreateOptionsMenu inflates the
    // matching settings menu.
    if (!mIsMe) {
      setHasOptionsMenu(true);
    }
    mUserAdapter = buildUserObjectAdapter();
  }

  @Override public void onStop() {
    super.onStop();
    // The null check makes a second onStop, or an onStop without an adapter, do nothing.
    if (mUserAdapter != null) {
      mUserAdapter.finish();
      mUserAdapter = null;
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (!mIsMe) {
      inflater.inflate(R.menu.other_user_settings_menu, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // On another user's profile any selected item opens that user's settings, whichever item it
    // was.
    if (!mIsMe) {
      OtherUserSettingsFragment settingsFragment = OtherUserSettingsFragment.newInstance(mUserId);
      getFragmentActivity().setContentFragment(settingsFragment);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void setModel(DbUserDetailModel obj) {
    // A null model is ignored and the earlier name is kept.
    if (obj != null) {
      mUserName = obj.getName();
      updateActionBar();
    }
  }

  public Boolean isMe() {
    // Returns false while mIsMe is still null, before onCreate has run.
    return mIsMe == null ? false : mIsMe;
  }

  public String getUserId() {
    return mUserId;
  }

  @Override public String getActionBarTitle() {
    // Another user's title stays null until setModel has supplied a name.
    return isMe() ? "My Profile" : (mUserName != null) ? mUserName : null;
  }

  @Override public String getActionBarSubtitle() {
    return null;
  }

  @Override protected PagerAdapter buildAdapter() {
    return new ProfilePagerAdapter(getChildFragmentManager(), getArguments());
  }

  protected SimpleObjectAdapter<DbUserDetailModel> buildUserObjectAdapter() {
    // Only another user's adapter gets the loading observer, so the current user's profile never
    // runs the fades.
    return (isMe()) ? mUserManager.buildCurrentUserAdapter(this)
        : mUserManager.buildOtherUserAdapter(this, getUserId(), buildObserver());
  }

  private SimpleObjectAdapter.ObjectAdapterObserver buildObserver() {
    return new SimpleObjectAdapter.ObjectAdapterObserver() {

      @Override public void onStartLoading() {
        Log.v("Starting User Load [%s]", getUserId());
        showLoading();
      }

      @Override public void onFinishLoading() {
        Log.v("Finished User Load [%s]", getUserId());
        hideLoading();
      }

      @Override public void onErrorLoading() {
        Log.w("Error During User Load [%s]", getUserId());
        // After an error both views are faded out, and only the toast tells the user what
        // happened.
        fadeOutLoading();
        fadeOutContent();
        SrNotificationManager.toastOnMain(getContext(), "Unable to load user");
      }
    };
  }

  @Override public void showLoading() {
    // isAdded guards every view change, because the adapter may call back after the fragment is
    // detached.
    if (isAdded()) {
      fadeOutContent();
      fadeInLoading();
    }
  }

  @Override public void hideLoading() {
    if (isAdded()) {
      fadeOutLoading();
      fadeInContent();
    }
  }

  /**
   * Loading fades out in 100 ms and content fades in over 250 ms, while the opposite changes set
   * alpha at once.
   */
  private void fadeOutLoading() {
    if (isAdded() && mLoadingView != null) {
      mLoadingView.animate()
          .alpha(0)
          .setDuration(100)
          .setInterpolator(new AccelerateInterpolator())
          .start();
    }
  }

  private void fadeInLoading() {
    if (isAdded() && mLoadingView != null) {
      mLoadingView.setAlpha(1);
    }
  }

  private void fadeInContent() {
    if (isAdded() && mContentView != null) {
      mContentView.animate()
          .setDuration(250)
          .alpha(1)
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .start();
    }
  }

  private void fadeOutContent() {
    if (isAdded() && mContentView != null) {
      mContentView.setAlpha(0);
    }
  }

  @Override protected AndroidLogger log() {
    return Log;
  }

  public String getUserName() {
    return mUserName;
  }

  private class ProfilePagerAdapter extends FragmentPagerAdapter {

    private Bundle mArgs;
    /**
     * This flag shadows the fragment's mIsMe and is read from the same arguments, with false as
     * the default.
     */
    private Boolean mIsMe;

    public ProfilePagerAdapter(FragmentManager fm, Bundle args) {
      super(fm);
      mArgs = args;
      mIsMe = args.getBoolean("isMe", false);
    }

    @Override public int getCount() {
      // Both page arrays have four entries, so positions run from 0 to 3.
      return 4;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }

    @Override public Fragment getItem(int position) {
      Fragment fragment = null;
      // Every page in either array has a case below, which keeps fragment non-null before
      // setArguments.
      ProfilePage page = getPageForUserType(mIsMe, position);
      // Instantiate and initialize the person details fragment with the args map
      switch (page) {
        case ABOUT:
          fragment = new AboutProfileFragment();
          break;
        case CARD:
          fragment = new CardProfileFragment();
          break;
        case SOCIAL:
          fragment = new SocialProfileFragment();
          break;
        case LOCATION:
          fragment = new LocationProfileFragment();
          break;
        case CHAT:
          fragment = new ChatProfileFragment();
          break;
      }
      // Each tab gets the pager's own arguments, so it sees the same userId and isMe.
      fragment.setArguments(mArgs);
      return fragment;
    }

    private ProfilePage getPageForUserType(Boolean isMe, int position) {
      // Example: isMe false and position 3 give CHAT; a position outside 0 to 3 throws
      // ArrayIndexOutOfBoundsException.
      return (isMe) ? MY_PAGES[position] : OTHER_USER_PAGES[position];
    }

    @Override public CharSequence getPageTitle(int position) {
      ProfilePage page = getPageForUserType(mIsMe, position);
      Integer titleRes = null;
      switch (page) {
        case ABOUT:
          titleRes = R.string.profile_tab_about;
          break;
        case CARD:
          titleRes = R.string.profile_tab_card;
          break;
        case SOCIAL:
          titleRes = R.string.profile_tab_social;
          break;
        case LOCATION:
          titleRes = R.string.profile_tab_location;
          break;
        case CHAT:
          titleRes = R.string.profile_tab_chat;
          break;
      }
      // titleRes is unboxed here, so it depends on every page in the arrays having a case above.
      return getText(titleRes);
    }
  }
}

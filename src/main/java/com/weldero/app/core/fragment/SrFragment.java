/*
 * Base fragment that adds dependency injection, lifecycle logging, action bar titles,
 * pull-to-refresh and sync feedback. onCreate injects the manager fields, and onViewCreated binds
 * views with Butter Knife and configures the swipe layout. onResume sets the title and starts
 * watching the sync record; onPause stops that watcher and either hands the title back to a titled
 * parent fragment or clears it. Fragments opt into titles by implementing HasActionBarTitle and
 * into pull-to-refresh by implementing HasPullToRefresh. The swipe gesture and the sync watcher
 * both drive swipeRefreshLayout.
 */
package com.weldero.app.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.HasCursorAdapter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.stats.adapter.HasPullToRefresh;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbSyncData;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.model.DbSyncModel;
import com.weldero.data.query.SrCursor;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class SrFragment extends Fragment
{
  private final static AndroidLogger Log = AndroidLogger.get(SrFragment.class);

  @Inject protected SrLoginManager loginManager;
  @Inject protected DaoMaster daoMaster;
  @Inject protected SrDataManager dataManager;

  @Optional @InjectView(R.id.swipe_refresh_layout)
  protected SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Watches the sync resource while the fragment is resumed. It is created in onResume, only for
   * HasPullToRefresh fragments, and is finished and dropped in onPause.
   */
  private SimpleObjectAdapter<DbSyncData> syncStatusAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    logMethodCall("onCreate");
    super.onCreate(savedInstanceState);
    // Injection runs after super.onCreate, so the injected fields are still unset in any code that
    // runs before this point, including subclass code placed before its super.onCreate call.
    inject();
  }

  protected void logMethodCall(String method)
  {
    if(Log.isEnabled())
    {
      // The format prints the method name first, right-aligned in 20 characters, then the
      // fragment. super.toString() bypasses any toString override in subclasses. The isEnabled
      // check skips formatting entirely when logging is off.
      Log.v("%2$20s [ %1$s ]", super.toString(), method);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    logMethodCall("onActivityCreated");
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    logMethodCall("onOptionsItemSelected");
    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    logMethodCall("onCreateView");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    logMethodCall("onViewsCreated");
    super.onViewCreated(view, savedInstanceState);
    // Views are bound only once the view exists. setupPullToRefresh below relies on this call
    // having set swipeRefreshLayout.
    ButterKnife.inject(this, view);

    setupPullToRefresh(view);
  }

  @Override
  public void onStart()
  {
    logMethodCall("onStart");
    super.onStart();
  }

  @Override
  public void onStop()
  {
    logMethodCall("onStop");
    super.onStop();
  }

  @Override
  public void onResume()
  {
    logMethodCall("onResume");
    super.onResume();
    updateActionBar();
    // Both are redone on every resume, because onPause clears the title and finishes the sync
    // watcher.
    showSyncProgressIndicator();
  }

  @Override
  public void onPause()
  {
    logMethodCall("onPause");
    super.onPause();

    if(syncStatusAdapter != null)
    {
      // finish ends the watcher made in showSyncProgressIndicator. Clearing the field keeps a
      // later onPause from finishing it twice.
      syncStatusAdapter.finish();
      syncStatusAdapter = null;
    }

    // When a child fragment pauses, a titled parent gets its title back instead of the bar being
    // cleared.
    if(parentFragmentHasActionBarTitle())
    {
      setActionBar((HasActionBarTitle) getParentFragment());
    }
    else
    {
      clearActionBar();
    }
  }

  public Boolean hasActionBarTitle()
  {
    return this instanceof HasActionBarTitle;
  }

  public Boolean parentFragmentHasActionBarTitle()
  {
    return getParentFragment() != null && getParentFragment() instanceof HasActionBarTitle;
  }


  /**
   *  Use this method to show the fragment title in the actionbar.
   *  If you want the title to show up when you return, then implement {@link HasActionBarTitle} in your Fragment
   *
   */
  public void updateActionBar()
  {
    Log.v("Updating action bar");
    // Without an SrFragmentActivity host there is no action bar to change, so nothing is updated,
    // not even the options menu.
    if(getFragmentActivity() == null)
    {
      Log.d("Fragment activity is null");
      return;
    }

    HasActionBarTitle t = null;

    // This fragment's own title takes precedence over the parent's. With neither, the bar is
    // cleared.
    if(hasActionBarTitle())
    {
      t = (HasActionBarTitle) this;
    }
    else if(parentFragmentHasActionBarTitle())
    {
      // Use the parent fragment
      t = (HasActionBarTitle) getParentFragment();
    }

    if(t != null)
    {
      setActionBar(t);
    }
    else
    {
      Log.v("Actionbar title is not set");
      clearActionBar();
    }

    // Makes the host rebuild its options menu for the fragment now shown.
    getFragmentActivity().invalidateOptionsMenu();
  }

  protected void setActionBar(HasActionBarTitle t)
  {
    Log.v("setting actionbar title: %s subtitle %s class %s", t.getActionBarTitle(), t.getActionBarSubtitle(), getClass().getCanonicalName());

    // Only a non-null title changes the bar; with a null title the bar is left as it was, not
    // cleared. A null subtitle leaves any earlier subtitle in place.
    if (t.getActionBarTitle() != null && getFragmentActivity() != null &&
        getFragmentActivity().getSupportActionBar() != null)
    {
      getFragmentActivity().getSupportActionBar().setDisplayUseLogoEnabled(false);
      getFragmentActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);

      getFragmentActivity().getSupportActionBar().setTitle(t.getActionBarTitle());
      if (t.getActionBarSubtitle() != null)
      {
        getFragmentActivity().getSupportActionBar().setSubtitle(t.getActionBarSubtitle());
      }
    }
  }

  protected void clearActionBar()
  {
    Log.v("Clearing actionbar");
    if(getFragmentActivity() != null && getFragmentActivity().getSupportActionBar() != null)
    {
      // Switches the bar back to showing the logo, with the title and subtitle blanked and hidden.
      getFragmentActivity().getSupportActionBar().setDisplayUseLogoEnabled(true);
      getFragmentActivity().getSupportActionBar().setTitle(null);
      getFragmentActivity().getSupportActionBar().setSubtitle(null);
      getFragmentActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void onDestroyView()
  {
    logMethodCall("onDestroyView");
    super.onDestroyView();
    // Nulls the bound views, so swipeRefreshLayout stays null from here until the next
    // onViewCreated.
    ButterKnife.reset(this);
  }

  protected void inject()
  {
    SrApplication.inject(this);
  }

  public void setContentFragment(Fragment frag)
  {
    // Requires an SrFragmentActivity host, because getFragmentActivity returns null for any other
    // host.
    getFragmentActivity().setContentFragment(frag);
  }

  public SwipeRefreshLayout getSwipRefreshLayout()
  {
    return swipeRefreshLayout;
  }

  protected void setupPullToRefresh(View view)
  {
    // For fragments without HasPullToRefresh, the swipe gesture is turned off, but only if the
    // layout has a swipe layout at all.
    if(!(this instanceof HasPullToRefresh))
    {
      if(swipeRefreshLayout != null)
      {
        swipeRefreshLayout.setEnabled(false);
      }
    }
    else
    {
      // A HasPullToRefresh fragment must have swipe_refresh_layout in its layout, because this
      // branch uses it without a null check. The spinner alternates orange and white.
      swipeRefreshLayout.setColorScheme(R.color.sr_text_orange,
                                        R.color.white,
                                        R.color.sr_text_orange,
                                        R.color.white);

      HasPullToRefresh ptrFrag = (HasPullToRefresh) this;
      // The listener comes from the fragment itself; triggerSyncRefreshListener below is one
      // listener it can return.
      swipeRefreshLayout.setOnRefreshListener(ptrFrag.buildPullToRefreshListener());
    }
  }

  public SrFragmentActivity getFragmentActivity()
  {
    Activity activity = getActivity();

    // Returns null instead of failing a cast when the host is another Activity type or the
    // fragment is detached.
    if(activity instanceof SrFragmentActivity)
    {
      activity = (SrFragmentActivity) activity;
    }
    else
    {
      activity = null;
    }

    return (SrFragmentActivity) activity;
  }

  /**
   * Returns the main activity if this fragment is hosted by one
   *
   */
  @Deprecated
  public MainActivity getMainActivity()
  {
    return getActivity(MainActivity.class);
  }

  /**
   * Returns the hosting activity if it is an instance of the given class, otherwise null
   *
   * @param activityClass - The class of the activity
   */
  public <T extends Activity> T getActivity(Class<T> activityClass)
  {
    Activity activity = getActivity();
    // isInstance is false for null, so a detached fragment also gets null here.
    if(!activityClass.isInstance(activity))
    {
      Log.v("No activity found for %s", activityClass.getCanonicalName());
      activity = null;
    }

    return (T) activity;
  }

  public SrLoginManager getLoginManager()
  {
    return loginManager;
  }

  public HasCursor cancelPullToRefreshOnSwapWrapper(final HasCursor hasCursor)
  {
    return new HasCursorAdapter(hasCursor)
    {
      @Override
      public Cursor swapCursor(Cursor cursor)
      {
        // The raw cursor is converted to an SrCursor so that updateRefreshing can ask whether more
        // data is coming. The adapter receives the converted cursor.
        SrCursor srCursor = SrCursor.from(cursor, Log);
        updateRefreshing(srCursor);

        return super.swapCursor(srCursor);
      }
    };
  }

  /**
   * Update the layout to finish refreshing the animations
   *
   * @param cursor - The cursor
   */
  public void updateRefreshing(SrCursor cursor)
  {
    if(swipeRefreshLayout != null)
    {
      // Spinning stops once the cursor has rows, or is empty with no more data to come. A null
      // cursor keeps it spinning. For example, count 0 with hasMoreData true keeps spinning, while
      // count 0 with hasMoreData false stops it.
      if (cursor != null && (cursor.getCount() != 0 || !cursor.hasMoreData()))
      {
        finishRefreshAnimation();
      }
      else
      {
        // Keep spinning
        swipeRefreshLayout.setRefreshing(true);
      }
    }
  }

  protected void finishRefreshAnimation()
  {
    if(swipeRefreshLayout != null)
    {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Show the refresh indicator while a sync is running
   */
  protected void showSyncProgressIndicator()
  {
    // Only HasPullToRefresh fragments watch the sync status, so syncStatusAdapter stays null for
    // all others.
    if(this instanceof HasPullToRefresh)
    {
      // Create the sync model manager
      syncStatusAdapter = new SimpleObjectAdapter<DbSyncData>(getActivity(), new HasModel<DbSyncData>()
      {
        @Override
        public void setModel(DbSyncData model)
        {
          // The spinner runs only while the latest sync's state equals the STARTED status code. A
          // missing sync record (null) stops it.
          boolean refreshing = model != null && DbSyncModel.SyncStatus.STARTED.getStatusCode() == model.get_state().intValue();
          swipeRefreshLayout.setRefreshing(refreshing);
        }
      }, SrResource.SYNC.getUri(), daoMaster)
      {
        @Override
        protected DbSyncData refreshModel()
        {
          // Each refresh reads the last sync through a new DaoMaster session.
          return DbSyncModel.getLastSync(daoMaster.newSession());
        }
      };
    }
  }

  /**
   * Builds a refresh listener that triggers a sync
   */
  protected SwipeRefreshLayout.OnRefreshListener triggerSyncRefreshListener()
  {
   return new SwipeRefreshLayout.OnRefreshListener()
     {
      @Override
      public void onRefresh()
      {
        boolean didTriggerSync = dataManager.triggerSync(true);

        // If no sync started, nothing else would stop the spinner the user's pull started, so it
        // is stopped here.
        if(!didTriggerSync)
        {
          Log.w("Unable to trigger sync");
          finishRefreshAnimation();
        }
      }
    };
  }

  /**
   * Returns the activity, or the statically injected context when detached
   *
   */
  public Context getContext()
  {
    // Falls back to StaticInjections.context, so callers still get a Context before attach or
    // after detach.
    return getActivity() == null ? StaticInjections.context : getActivity();
  }

  protected AndroidLogger log()
  {
    return AndroidLogger.get(this);
  }

  public void updateRefreshLayout(boolean enablePTR)
  {
    SwipeRefreshLayout refreshLayout = getSwipRefreshLayout();
    // Only a HasPullToRefresh fragment with a bound layout can be toggled. Otherwise the warning
    // logs whether the layout was missing.
    if(refreshLayout != null && this instanceof HasPullToRefresh)
    {
      Log.v("Updating refresh layout: %s", enablePTR ? "enabled" : "disabled");
      refreshLayout.setEnabled(enablePTR);
    }
    else
    {
      Log.w("Unable to find ptr layout: %s", refreshLayout == null);
    }
  }

  public void showLoading()
  {
    // The work runs later on ThreadUtil.MAIN_HANDLER, so isAdded and the MainActivity host are
    // checked when the task runs, by which time the fragment may already be detached.
    ThreadUtil.MAIN_HANDLER.post(new Runnable()
    {
      @Override
      public void run()
      {
        if(isAdded() && getMainActivity() != null)
        {
          getMainActivity().showLoadingFragment();
        }
      }
    });
  }

  public void hideLoading()
  {
    // Hiding is delayed 500 ms, so a show followed at once by a hide leaves the loading view up
    // for about half a second. A show posted within those 500 ms runs first and is then hidden
    // too.
    ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        if(isAdded() && getMainActivity() != null)
        {
          getMainActivity().hideLoadingFragment();
        }
      }
    }, 500l);
  }
}

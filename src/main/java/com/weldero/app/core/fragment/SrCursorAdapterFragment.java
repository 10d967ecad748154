/*
 * Base for fragments that show a database cursor in an AbsListView. onCreate asks the subclass for
 * a controller and an adapter, wraps the adapter so that pull-to-refresh stops spinning when data
 * arrives, and starts a loader on the subclass's resource URI with its selection arguments.
 * onActivityCreated then adds an optional header and binds the adapter, once the injected list
 * view exists. resetLoader and resetLoaderWithUpdate rerun the query with new arguments, so they
 * depend on onCreate having built loaderCallbacks first.
 */
package com.weldero.app.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.Optional;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.stats.adapter.HasPullToRefresh;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public abstract class SrCursorAdapterFragment<C extends SrFragmentController, V extends AbsListView> extends SrFragment
{
  protected SrCursorAdapter adapter;
  protected C               controller;
  protected SimpleCursorLoaderCallbacks loaderCallbacks;

  @InjectView(android.R.id.list)
  protected V listView;

  @Optional @InjectView(R.id.list_view_wrapper)
  protected SrListViewWrapper listViewWrapper;

  /**
   * Hides SrFragment.daoMaster. Both fields are injected, and this one is set by the adapter for
   * this class.
   */
  @Inject protected DaoMaster daoMaster;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The controller is built first because initAdapter takes it as an argument.
    this.controller = initController();
    this.adapter = initAdapter(getActivity(), controller);

    HasCursor target = adapter;
    // Loaded cursors go to target. With pull-to-refresh, the adapter is wrapped so that each
    // swapped cursor also updates the refresh spinner through updateRefreshing.
    if(hasPullToRefresh())
    {
      target = cancelPullToRefreshOnSwapWrapper(adapter);
    }

    loaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), log(), target, getSrResource().getUri());
    loaderCallbacks.setSelectionArgs(getSelectionArgs());
    // initLoader reuses an existing loader with this id, for example after a configuration change,
    // instead of starting a new query.
    getLoaderManager().initLoader(loaderCallbacks.getDefaultLoaderId(), null, loaderCallbacks);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // The empty view is optional. When the layout has android.R.id.empty, the list shows it
    // whenever the adapter has no rows.
    View emptyView = view.findViewById(android.R.id.empty);
    if(emptyView != null)
    {
      log().d("Empty view found");
      listView.setEmptyView(emptyView);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // listView is set by view injection in SrFragment.onViewCreated, so it is null when the
    // fragment created no view.
    if(listView == null)
    {
      log().wtf("List view null in onActivityCreated");
    }
    else
    {
      final View header = createHeaderView();

      boolean isListViewInstance = listView instanceof ListView;
      // Only ListView supports headers, so any other V gets no header. The header is added before
      // bindAdapter, which is the order older ListView versions require.
      if(header != null && isListViewInstance)
      {
        ((ListView) listView).addHeaderView(header);
      }

      bindAdapter();
    }
  }

  /**
   * Subclasses may override this to bind in another way. It is called only when listView is
   * non-null.
   */
  protected void bindAdapter()
  {
    listView.setAdapter(adapter);
  }

  /**
   * The default of null adds no header.
   */
  protected View createHeaderView()
  {
    return null;
  }

  protected abstract C initController();

  protected abstract SrCursorAdapter initAdapter(Context context, C controller);
  protected abstract SrResource getSrResource();
  protected abstract String[] getSelectionArgs();

  /**
   * Unlike resetLoader, this calls update on the callbacks before restarting the loader.
   */
  public void resetLoaderWithUpdate(String[] selectionArgs)
  {
    loaderCallbacks.setSelectionArgs(selectionArgs);
    loaderCallbacks.update();
    getLoaderManager().restartLoader(loaderCallbacks.getDefaultLoaderId(), null, this.loaderCallbacks);
  }

  /**
   * restartLoader drops the old loader's query, so the new selection arguments take effect.
   */
  public void resetLoader(String[] selectionArgs)
  {
    loaderCallbacks.setSelectionArgs(selectionArgs);
    getLoaderManager().restartLoader(loaderCallbacks.getDefaultLoaderId(), null, this.loaderCallbacks);
  }

  /**
   * Pull-to-Refresh is enabled when this fragment implements {@link HasPullToRefresh}
   */
  protected boolean hasPullToRefresh()
  {
    return this instanceof HasPullToRefresh;
  }

  @Override
  protected AndroidLogger log()
  {
    return AndroidLogger.get(this);
  }

  public C getController()
  {
    return controller;
  }

  public SrCursorAdapter getAdapter()
  {
    return adapter;
  }

  public SrListViewWrapper getListViewWrapper()
  {
    return listViewWrapper;
  }

  public V getListView()
  {
    return listView;
  }

}

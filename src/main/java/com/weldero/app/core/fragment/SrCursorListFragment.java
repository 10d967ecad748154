/*
 * Narrows SrCursorAdapterFragment to a plain ListView and supplies its layout. Fragments
 * implementing HasPullToRefresh get core_frag_list_pull_empty, and all others get core_frag_list.
 * Either layout must contain android.R.id.list, because the view binder requires it.
 */
package com.weldero.app.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldero.app.R;
import com.weldero.app.core.controller.SrFragmentController;

public abstract class SrCursorListFragment<C extends SrFragmentController> extends SrCursorAdapterFragment<C, ListView>
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return hasPullToRefresh() ? inflater.inflate(R.layout.core_frag_list_pull_empty, container, false) :
                                inflater.inflate(R.layout.core_frag_list,            container, false);
  }

  @Override
  public ListView getListView()
  {
    return (ListView) listView;
  }
}

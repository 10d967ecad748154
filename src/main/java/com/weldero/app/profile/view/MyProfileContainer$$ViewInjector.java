/*
 * Binds MyProfileContainer's search and list child views from a layout source. findRequiredView
 * fails with the given field description if an id is missing, and reset clears both fields so the
 * views are no longer held.
 */
package com.weldero.app.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.search.view.ProfileSearchContainer;

public class MyProfileContainer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyProfileContainer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_profile_container_search, "field 'mSearchContainer'");
    target.mSearchContainer = (ProfileSearchContainer) view;
    view = finder.findRequiredView(source, R.id.my_profile_container_list, "field 'mListView'");
    target.mListView = (MyProfileListView) view;
  }

  public static void reset(MyProfileContainer target) {
    target.mSearchContainer = null;
    target.mListView = null;
  }
}

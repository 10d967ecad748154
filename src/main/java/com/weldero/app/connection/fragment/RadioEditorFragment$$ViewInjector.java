/*
 * Binds the fragment's list, looked up by the platform id android.R.id.list, into mListView after
 * the SrFragment fields are bound, and reset clears it again.
 */
package com.weldero.app.connection.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class RadioEditorFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, RadioEditorFragment target, Object source)
  {
    SrFragment$$ViewInjector.inject(finder, target, source);
    target.mListView = ((ListView)finder.findRequiredView(source, android.R.id.list, "field 'mListView'"));
  }

  public static void reset(RadioEditorFragment target)
  {
    SrFragment$$ViewInjector.reset(target);
    target.mListView = null;
  }
}

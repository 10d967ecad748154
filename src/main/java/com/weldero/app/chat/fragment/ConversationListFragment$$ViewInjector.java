/*
 * Binds ConversationListFragment's list wrapper view. inject runs the parent SrFragment binding
 * and then stores the required wrapper found in source. reset undoes both steps so the fragment
 * holds no stale view.
 */
package com.weldero.app.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class ConversationListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.chat.fragment.ConversationListFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // The layout must contain list_view_wrapper, or findRequiredView fails naming this field.
    view = finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (SrListViewWrapper) view;
  }

  public static void reset(com.weldero.app.chat.fragment.ConversationListFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListViewWrapper = null;
  }
}

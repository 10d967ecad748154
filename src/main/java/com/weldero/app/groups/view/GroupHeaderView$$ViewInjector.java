/*
 * Binds a GroupHeaderView's text view and its card container, throwing if either id is missing,
 * and nulls both on reset.
 */
package com.weldero.app.groups.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class GroupHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.groups.view.GroupHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_text_card, "field 'mTextCard'");
    // The card is kept as a plain ViewGroup, so any container type in the layout fits.
    target.mTextCard = (ViewGroup) view;
  }

  public static void reset(com.weldero.app.groups.view.GroupHeaderView target) {
    target.mTextView = null;
    target.mTextCard = null;
  }
}

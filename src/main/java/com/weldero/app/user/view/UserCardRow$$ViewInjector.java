/*
 * Binds a UserCardRow: the base card views through UserCardContainer's injector, then its
 * UserRelationsLayout by ID. reset clears both in the same order.
 */
package com.weldero.app.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserCardRow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserCardRow target, Object source) {
    UserCardContainer$$ViewInjector.inject(finder, target, source);
    View view;
    // The relations layout exists only after UserCardRow.onInflateChildren has inflated it into
    // the card details.
    view = finder.findRequiredView(source, R.id.user_row_relations_layout, "field 'relationsLayout'");
    target.relationsLayout = (UserRelationsLayout) view;
  }

  public static void reset(com.weldero.app.user.view.UserCardRow target) {
    UserCardContainer$$ViewInjector.reset(target);
    target.relationsLayout = null;
  }
}

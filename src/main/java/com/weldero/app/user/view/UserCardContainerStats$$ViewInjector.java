/*
 * Binds a UserCardContainerStats: first the four base views through UserCardContainer's injector,
 * then a click listener on the edit-card button that calls onEditCardClick. reset only clears the
 * base fields, because this class binds no fields of its own.
 */
package com.weldero.app.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserCardContainerStats$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserCardContainerStats target, Object source) {
    UserCardContainer$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.user_card_stats_edit_card, "method 'onEditCardClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onEditCardClick();
        }
      });
  }

  public static void reset(com.weldero.app.user.view.UserCardContainerStats target) {
    UserCardContainer$$ViewInjector.reset(target);
  }
}

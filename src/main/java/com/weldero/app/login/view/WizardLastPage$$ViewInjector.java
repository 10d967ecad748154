/*
 * Binds the four views of WizardLastPage to their fields, and wires the visibility label's click
 * to onClickMakeVisible. reset drops the references again.
 */
package com.weldero.app.login.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class WizardLastPage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WizardLastPage target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.tour_page_three_make_profile_visible_btn, "field 'mProfileVisibleBtn'");
    target.mProfileVisibleBtn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tour_page_three_make_profile_visible_label, "field 'mProfileVisibleLabel' and method 'onClickMakeVisible'");
    target.mProfileVisibleLabel = view;
    // A tap on the label, not only on the checkbox, toggles profile visibility.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClickMakeVisible();
        }
      });
    view = finder.findRequiredView(source, R.id.wizard_page_three_follow_twitter_btn, "field 'mFollowTwitterBtn'");
    target.mFollowTwitterBtn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tour_page_three_twitter_container, "field 'mTwitterContainer'");
    target.mTwitterContainer = (ViewGroup) view;
  }

  /**
   * Clears every view field so the page stops referring to the unbound views.
   */
  public static void reset(WizardLastPage target) {
    target.mProfileVisibleBtn = null;
    target.mProfileVisibleLabel = null;
    target.mFollowTwitterBtn = null;
    target.mTwitterContainer = null;
  }
}

/*
 * Binds the ten child views of a StatsPrivacyHeaderView to its fields by resource id, and clears
 * those fields again. inject looks up each id in source through the ButterKnife finder, casts the
 * result to the field's type and assigns it. reset sets the same ten fields to null.
 * StatsPrivacyHeaderView.onFinishInflate starts this through ButterKnife.inject(this), so the
 * fields stay null until inflation finishes.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.user.view.UserCardContainerStats;

public class StatsPrivacyHeaderView$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from source stops injection, and the quoted field
   * name tells which binding failed. A view of the wrong class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final StatsPrivacyHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_user_privacy_indicator, "field 'mPrivacyModeIndicator'");
    target.mPrivacyModeIndicator = (PrivacyModeIndicator) view;
    view = finder.findRequiredView(source, R.id.stats_user_card, "field 'mUserCardCabinet'");
    target.mUserCardCabinet = (UserCardContainerStats) view;
    view = finder.findRequiredView(source, R.id.home_user_city_text, "field 'mCityTextView'");
    target.mCityTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_user_info_container, "field 'mUserInfoContainer'");
    target.mUserInfoContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.stats_user_invisible_section, "field 'mUserInvisibleSection'");
    target.mUserInvisibleSection = view;
    view = finder.findRequiredView(source, R.id.stats_user_card_section, "field 'mUserCardSection'");
    target.mUserCardSection = view;
    // Same lookup as the others, only cast inline without the shared view variable.
    target.shareGroup = (RadioGroup) finder.findRequiredView(source, R.id.radio_group_share, "field 'shareGroup'");
    view = finder.findRequiredView(source, R.id.radio_share_exact, "field 'buttonShareExact'");
    target.buttonShareExact = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_share_general, "field 'buttonShareGeneral'");
    target.buttonShareGeneral = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.stats_main_header_city_header, "field 'mStatsHeaderView'");
    target.mStatsHeaderView = (StatsHeaderView) view;
  }

  /**
   * Nulls every field that inject set, so the target no longer refers to the views bound by the
   * last inject.
   */
  public static void reset(StatsPrivacyHeaderView target) {
    target.mPrivacyModeIndicator = null;
    target.mUserCardCabinet = null;
    target.mCityTextView = null;
    target.mUserInfoContainer = null;
    target.mUserInvisibleSection = null;
    target.mUserCardSection = null;
    target.shareGroup = null;
    target.buttonShareExact = null;
    target.buttonShareGeneral = null;
    target.mStatsHeaderView = null;
  }
}

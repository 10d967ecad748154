/*
 * Binds the other-user settings fragment's widget fields to views found in the source and hooks
 * each clickable widget to the fragment's handler method. The base fragment's bindings are applied
 * first, then twelve fields are looked up in a fixed order. Eight of them also get a click
 * listener that forwards to the fragment. reset undoes the field assignments in the same
 * base-first order. The fragment calls ButterKnife.inject from refreshView, so this runs again on
 * every refresh and replaces the listeners each time.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class OtherUserSettingsFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source.
   * The quoted text names the field and method involved, so that failure says which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.fragment.OtherUserSettingsFragment target, Object source) {
    // Runs before any local lookup, so fields declared by the base fragment are set even if a
    // later required view is missing.
    SrFragment$$ViewInjector.inject(finder, target, source);

    // Reused for every widget that needs both a field and a listener; plain layouts are cast
    // inline instead.
    View view;
    view = finder.findRequiredView(source, R.id.use_standard, "field 'useStandardRadioButton' and method 'onToggleStandardOrCustom'");
    target.useStandardRadioButton = (RadioButton) view;
    // Both radio buttons send clicks to the same handler, which switches on the clicked view's id
    // to tell standard from custom.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onToggleStandardOrCustom((RadioButton) v);
        }
      });
    view = finder.findRequiredView(source, R.id.use_custom, "field 'useCustomRadioButton' and method 'onToggleStandardOrCustom'");
    target.useCustomRadioButton = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onToggleStandardOrCustom((RadioButton) v);
        }
      });
    // A layout container is only shown or hidden by the fragment, so it gets a field but no
    // listener.
    target.customSettingsLayout = (LinearLayout) finder.findRequiredView(source, R.id.custom_settings, "field 'customSettingsLayout'");
    // A TextView used as a button: clicking it opens the custom privacy dialog rather than editing
    // text.
    view = finder.findRequiredView(source, R.id.customize_card, "field 'customCardTextView' and method 'onLaunchCustomizeCard'");
    target.customCardTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onLaunchCustomizeCard();
        }
      });
    view = finder.findRequiredView(source, R.id.full_profile, "field 'fullProfileCheckBox' and method 'onSelectFullUserProfile'");
    target.fullProfileCheckBox = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onSelectFullUserProfile();
        }
      });
    view = finder.findRequiredView(source, R.id.exact_location, "field 'exactLocationCheckBox' and method 'onSelectExactLocation'");
    target.exactLocationCheckBox = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onSelectExactLocation();
        }
      });
    view = finder.findRequiredView(source, R.id.length_of_time, "field 'lengthOfTimeButton' and method 'onLaunchLengthOfTime'");
    target.lengthOfTimeButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onLaunchLengthOfTime();
        }
      });
    target.safetyLayout = (LinearLayout) finder.findRequiredView(source, R.id.safety, "field 'safetyLayout'");
    // The Switch itself is passed on, so the handler reads the checked state that the click has
    // already toggled.
    view = finder.findRequiredView(source, R.id.block_user_switch, "field 'blockUserSwitch' and method 'onToggleBlockUser'");
    target.blockUserSwitch = (Switch) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onToggleBlockUser((Switch) v);
        }
      });
    // Report and unfriend buttons are bound here even though the fragment may hide the unfriend
    // button after binding.
    view = finder.findRequiredView(source, R.id.report_user, "field 'reportUserButton' and method 'onLaunchReportUser'");
    target.reportUserButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onLaunchReportUser();
        }
      });
    view = finder.findRequiredView(source, R.id.unfriend_user, "field 'unfriendUserButton' and method 'onUnfriendUser'");
    target.unfriendUserButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onUnfriendUser();
        }
      });
    // Header for the safety section, toggled together with safetyLayout by the fragment.
    target.safetyHeader = (TextView) finder.findRequiredView(source, R.id.safety_header, "field 'safetyHeader'");
  }

  /**
   * Clears the base fragment's fields first, then every field set in inject. Listeners stay
   * attached to the views; only the fragment's references are dropped.
   */
  public static void reset(com.weldero.app.user.fragment.OtherUserSettingsFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.useStandardRadioButton = null;
    target.useCustomRadioButton = null;
    target.customSettingsLayout = null;
    target.customCardTextView = null;
    target.fullProfileCheckBox = null;
    target.exactLocationCheckBox = null;
    target.lengthOfTimeButton = null;
    target.safetyLayout = null;
    target.blockUserSwitch = null;
    target.reportUserButton = null;
    target.unfriendUserButton = null;
    target.safetyHeader = null;
  }
}

/*
 * Wires PrivacyLocationCard to its layout. It binds the view flipper and gives each of the eight
 * location radio buttons a checked-change listener that forwards to onRadioCheckChanged. It also
 * collects the same eight buttons into mRadioButtons in a fixed order. Each lookup fails if its id
 * is missing from the layout, so a layout change that drops any of these ids breaks inject at
 * once. reset clears the two fields but leaves the listeners on the buttons.
 */
package com.weldero.app.privacy.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PrivacyLocationCard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.privacy.view.PrivacyLocationCard target, Object source) {
    View view;
    // The flipper holds one page per privacy level; the card chooses the page by index.
    view = finder.findRequiredView(source, R.id.privacy_location_flipper, "field 'mFlipper'");
    target.mFlipper = (com.weldero.app.core.view.SafeViewFlipper) view;
    // Every listener passes the button and its new state unchanged. The handler reads the id to
    // learn which flag and which direction changed, so the eight blocks differ only in the id they
    // look up.
    view = finder.findRequiredView(source, R.id.privacy_location_anonymous_radio_exact_location, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // This also fires for setChecked calls made in code, which is why the card's own flag
          // decides whether the change is sent.
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // Second button of the anonymous pair; setModel always checks it opposite to its
    // exact-location partner.
    view = finder.findRequiredView(source, R.id.privacy_location_anonymous_radio_general_proximity, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // Friends pair; setModel drives it from the friends flag.
    view = finder.findRequiredView(source, R.id.privacy_location_friends_exact_location, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // After setModel its state is always the opposite of the friends exact button.
    view = finder.findRequiredView(source, R.id.privacy_location_friends_general_proximity, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // setModel also drives this pair from the friends flag, not from the public flag.
    view = finder.findRequiredView(source, R.id.privacy_location_public_friends_radio_exact_location, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.privacy_location_public_friends_radio_general_proximity, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // Only this last pair follows the public flag in setModel.
    view = finder.findRequiredView(source, R.id.privacy_location_public_everyone_radio_exact_location, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.privacy_location_public_everyone_radio_general_proximity, "method 'onRadioCheckChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onRadioCheckChanged(p0, p1);
        }
      });
    // The list keeps this order, which setModel iterates; because setModel switches on id, the
    // order does not change which flag a button shows.
    target.mRadioButtons = ButterKnife.Finder.listOf( 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_anonymous_radio_exact_location, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_anonymous_radio_general_proximity, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_friends_exact_location, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_friends_general_proximity, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_public_friends_radio_exact_location, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_public_friends_radio_general_proximity, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_public_everyone_radio_exact_location, "mRadioButtons"), 
      (android.widget.RadioButton) finder.findRequiredView(source, R.id.privacy_location_public_everyone_radio_general_proximity, "mRadioButtons")
    );
  }

  /**
   * Only nulls the fields; the listeners set in inject stay on the buttons and still point at
   * target.
   */
  public static void reset(com.weldero.app.privacy.view.PrivacyLocationCard target) {
    target.mFlipper = null;
    target.mRadioButtons = null;
  }
}
